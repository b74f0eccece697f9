package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is a boxed Integer level, null when absent.
 */
@Keep
public class MoLiaoMQTTLevelChangedNotify extends BaseNotify<MoLiaoMQTTLevelChangedNotify.MoLiaoMQTTLevelChangedData> {
    @Keep
    public static class MoLiaoMQTTLevelChangedData {
        private Integer level;

        public Integer getLevel() {
            return level;
        }
    }
}
