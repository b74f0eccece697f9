/*
 * Holds a notification whose payload carries a long gift id and an int gift count. It matches the
 * group gift payload's shape but is a separate type.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMHeartbeatGiftPreSentNotify extends BaseNotify<MoLiaoIMHeartbeatGiftPreSentNotify.MoLiaoIMHeartbeatGiftPreSentData> {
    @Keep
    public static class MoLiaoIMHeartbeatGiftPreSentData {
        private long giftId;
        private int giftNum;

        public long getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }
    }
}
