package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload carries an int amount and a gift reduced to its long id.
 */
@Keep
public class PersonalSendGiftNotify extends BaseNotify<PersonalSendGiftNotify.PersonalSendGiftData> {
    @Keep
    public static class PersonalSendGiftData {
        private int amount;
        private GiftBean gift;

        public int getAmount() {
            return amount;
        }

        public GiftBean getGift() {
            return gift;
        }

        /**
         * Its own GiftBean type, so it is not interchangeable with the lucky-gift GiftBean classes
         * despite the same shape.
         */
        @Keep
        public static class GiftBean {
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
