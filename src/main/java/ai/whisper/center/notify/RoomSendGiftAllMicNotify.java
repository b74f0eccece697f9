/*
 * Gift notification for all mic seats: the outer class adds a time and a type code to the base
 * notification, while the payload holds amount, gift, lottery, price and sender. Unlike most
 * payloads here, every field has a setter, so the object can be built or adjusted in code as well
 * as read. Price is a boxed Integer here, whereas the single-receiver gift notification uses a
 * Double.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.GiftBaseInfo;

import androidx.annotation.Keep;

@Keep
public class RoomSendGiftAllMicNotify extends BaseNotify<RoomSendGiftAllMicNotify.RoomSendGiftAllMicData> {
    /**
     * Held in this class; setTime assigns only this field and makes no call to the base class.
     */
    private Long time;
    private int type;

    public Long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Keep
    public static class RoomSendGiftAllMicData {
        private int amount;
        private GiftBaseInfo gift;
        private int lottery;
        /**
         * Boxed Integer, so getPrice can return null and callers must check before unboxing;
         * amount and lottery, being primitives, default to 0 instead.
         */
        private Integer price;
        /**
         * One sender and no receiver field, as the gift targets all mic seats rather than one
         * user.
         */
        private TUser sender;

        public int getAmount() {
            return amount;
        }

        public GiftBaseInfo getGift() {
            return gift;
        }

        public int getLottery() {
            return lottery;
        }

        public Integer getPrice() {
            return price;
        }

        public TUser getSender() {
            return sender;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setGift(GiftBaseInfo gift) {
            this.gift = gift;
        }

        public void setLottery(int lottery) {
            this.lottery = lottery;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public void setSender(TUser sender) {
            this.sender = sender;
        }

        @Keep
        public static class GiftBean {
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
