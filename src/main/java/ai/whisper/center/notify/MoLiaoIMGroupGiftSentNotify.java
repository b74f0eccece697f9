/*
 * Holds a notification whose payload carries a long gift id and an int gift count. It has no type
 * field, unlike the one-to-one gift payload.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMGroupGiftSentNotify extends BaseNotify<MoLiaoIMGroupGiftSentNotify.MoLiaoIMGroupGiftSentData> {
    @Keep
    public static class MoLiaoIMGroupGiftSentData {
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
