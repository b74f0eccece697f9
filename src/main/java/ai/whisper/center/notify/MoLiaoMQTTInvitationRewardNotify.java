package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is an int amount, which defaults to 0.
 */
@Keep
public class MoLiaoMQTTInvitationRewardNotify extends BaseNotify<MoLiaoMQTTInvitationRewardNotify.MoLiaoMQTTInvitationRewardData> {
    @Keep
    public static class MoLiaoMQTTInvitationRewardData {
        private int amount;

        public int getAmount() {
            return amount;
        }
    }
}
