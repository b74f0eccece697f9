package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is one long id, which reads 0 if unset.
 */
@Keep
public class MoLiaoMQTTMedalGottenNotify extends BaseNotify<MoLiaoMQTTMedalGottenNotify.MoLiaoMQTTMedalGottenData> {
    @Keep
    public static class MoLiaoMQTTMedalGottenData {
        private long id;

        public long getId() {
            return id;
        }
    }
}
