package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is a single long match id.
 */
@Keep
public class MoLiaoMQTTMatchTimeoutNotify extends BaseNotify<MoLiaoMQTTMatchTimeoutNotify.MoLiaoMQTTMatchTimeoutData> {
    @Keep
    public static class MoLiaoMQTTMatchTimeoutData {
        private long matchId;

        public long getMatchId() {
            return matchId;
        }
    }
}
