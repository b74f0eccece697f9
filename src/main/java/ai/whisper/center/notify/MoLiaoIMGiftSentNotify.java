/*
 * Holds a notification whose payload carries a long gift id, an int gift count and an int type.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMGiftSentNotify extends BaseNotify<MoLiaoIMGiftSentNotify.MoLiaoIMGiftSentData> {
    @Keep
    public static class MoLiaoIMGiftSentData {
        private long giftId;
        /**
         * Primitive, so an absent count reads as 0.
         */
        private int giftNum;
        private int type;

        public long getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public int getType() {
            return type;
        }
    }
}
