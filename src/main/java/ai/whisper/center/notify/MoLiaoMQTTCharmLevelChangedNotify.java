package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is a single int charm level, which reads 0 when absent.
 */
@Keep
public class MoLiaoMQTTCharmLevelChangedNotify extends BaseNotify<MoLiaoMQTTCharmLevelChangedNotify.MoLiaoMQTTCharmLevelChangedData> {
    @Keep
    public static class MoLiaoMQTTCharmLevelChangedData {
        private int charmLevel;

        public int getCharmLevel() {
            return charmLevel;
        }
    }
}
