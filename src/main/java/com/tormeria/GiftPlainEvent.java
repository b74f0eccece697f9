/*
 * Event body for a plain gift notice whose payload is GiftPlainData. The Keep annotations keep the
 * class and its nested data from being removed or renamed by code shrinking, so field names stay
 * available to mapping. time and type are held both here and in the base, and the overridden
 * setters write both copies.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.base.GiftBaseInfo;

import androidx.annotation.Keep;

/**
 * Posted on the event bus for a gift sent to the room as a whole (no receiver, no source gift).
 */
@Keep
public class GiftPlainEvent extends BaseNotify<GiftPlainEvent.GiftPlainData> {
    /**
     * Local copies of the base's time and type, filled only through the overridden setters below.
     */
    private long time;
    private int type;

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setTime(long time) {
        // Hands the value to the base first, so both copies match whenever this setter is used.
        super.setTime(time);
        this.time = time;
    }

    @Override
    public void setType(int type) {
        super.setType(type);
        this.type = type;
    }

    @Keep
    public static class GiftPlainData {
        private TUser sender;
        private GiftBaseInfo gift;
        private int amount;
        /**
         * Boxed price: null when absent, which is distinct from 0.
         */
        private Integer price;
        /**
         * Primitive, so an absent value reads as 0.
         */
        private int lottery;
        /**
         * Boxed, so a missing message id stays null.
         */
        private Long messageId;

        public TUser getSender() {
            return sender;
        }

        public void setSender(TUser sender) {
            this.sender = sender;
        }

        public GiftBaseInfo getGift() {
            return gift;
        }

        public void setGift(GiftBaseInfo gift) {
            this.gift = gift;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public Integer getPrice() {
            return price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public int getLottery() {
            return lottery;
        }

        public void setLottery(int lottery) {
            this.lottery = lottery;
        }

        public Long getMessageId() {
            return messageId;
        }

        public void setMessageId(Long messageId) {
            this.messageId = messageId;
        }
    }
}
