package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload carries a boxed Double intimacy and a boxed Long user id,
 * either of which may be null.
 */
@Keep
public class MoLiaoMQTTIntimacyLevelUpNotify extends BaseNotify<MoLiaoMQTTIntimacyLevelUpNotify.Data> {
    @Keep
    public static class Data {
        /**
         * Boxed Double, so unboxing a missing value would throw.
         */
        private Double intimacy;
        private Long userId;

        public Double getIntimacy() {
            return intimacy;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
