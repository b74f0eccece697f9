/*
 * Gift notification for one sender and one receiver, with a time and type on the outer class and
 * amount, gift, srcGift, lottery and price in the payload. setTime forwards to the base class
 * first and then copies the value into this class's boxed time field, so both hold the same value
 * after a call through this method. All payload fields are settable, letting the object be filled
 * in code as well as read.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.GiftBaseInfo;

import androidx.annotation.Keep;

@Keep
public class RoomSendGiftNotify extends BaseNotify<RoomSendGiftNotify.RoomSendGiftData> {
    /**
     * Boxed copy of the time, null until something assigns it; setTime autoboxes the long it
     * receives.
     */
    private Long time;
    private int type;

    public Long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    /**
     * Base class is updated before this field; if super.setTime throws, the local field keeps its
     * previous value.
     */
    @Override
    public void setTime(long time) {
        super.setTime(time);
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Keep
    public static class RoomSendGiftData {
        private int amount;
        private GiftBaseInfo gift;
        private int lottery;
        /**
         * Double here, Integer in the all-mic variant; boxed, so null when unset.
         */
        private Double price;
        private TUser receiver;
        private TUser sender;
        /**
         * A second GiftBaseInfo beside gift, kept as an independent field; no setter copies one
         * into the other.
         */
        private GiftBaseInfo srcGift;

        public int getAmount() {
            return amount;
        }

        public GiftBaseInfo getGift() {
            return gift;
        }

        public int getLottery() {
            return lottery;
        }

        public Double getPrice() {
            return price;
        }

        public TUser getReceiver() {
            return receiver;
        }

        public TUser getSender() {
            return sender;
        }

        public GiftBaseInfo getSrcGift() {
            return srcGift;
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

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setReceiver(TUser receiver) {
            this.receiver = receiver;
        }

        public void setSender(TUser sender) {
            this.sender = sender;
        }

        public void setSrcGift(GiftBaseInfo srcGift) {
            this.srcGift = srcGift;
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
