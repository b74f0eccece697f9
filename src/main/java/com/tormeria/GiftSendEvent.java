/*
 * A gift-send notification that carries a Data payload: the sender, the receiver, the gift and
 * details of the send. The time and type setters are overridden to pass each value on to
 * BaseNotify first and then keep a copy in this class. getTime and getType return those copies, so
 * they read the values set through these setters.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.base.GiftBaseInfo;

import androidx.annotation.Keep;

/**
 * Posted on the event bus when a gift is sent in a room or a call: who sent what to whom.
 */
@Keep
public class GiftSendEvent extends BaseNotify<GiftSendEvent.Data> {
    /**
     * Copy of the time handed to setTime, read back by getTime; it holds 0 until a value is
     * stored.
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
        // super runs first so that BaseNotify's time matches the copy stored on the next line.
        super.setTime(time);
        this.time = time;
    }

    @Override
    public void setType(int type) {
        // Same pairing as setTime: BaseNotify gets the type first, then the local copy is stored.
        super.setType(type);
        this.type = type;
    }

    @Keep
    public static class Data {
        private TUser sender;
        private TUser receiver;
        private GiftBaseInfo gift;
        private int amount;
        /**
         * Boxed, so it can be null when no price was set, unlike amount and lottery, which default
         * to 0.
         */
        private Double price;
        private int lottery;
        private GiftBaseInfo srcGift;
        private String extra;
        private String meta;
        /**
         * Boxed Long, so it can be null when the event has no message id.
         */
        private Long messageId;
        private boolean forceBigLottery;

        public TUser getSender() {
            return sender;
        }

        public void setSender(TUser sender) {
            this.sender = sender;
        }

        public TUser getReceiver() {
            return receiver;
        }

        public void setReceiver(TUser receiver) {
            this.receiver = receiver;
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

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public int getLottery() {
            return lottery;
        }

        public void setLottery(int lottery) {
            this.lottery = lottery;
        }

        public GiftBaseInfo getSrcGift() {
            return srcGift;
        }

        public void setSrcGift(GiftBaseInfo srcGift) {
            this.srcGift = srcGift;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getMeta() {
            return meta;
        }

        public void setMeta(String meta) {
            this.meta = meta;
        }

        public Long getMessageId() {
            return messageId;
        }

        public void setMessageId(Long messageId) {
            this.messageId = messageId;
        }

        public boolean isForceBigLottery() {
            return forceBigLottery;
        }

        public void setForceBigLottery(boolean forceBigLottery) {
            this.forceBigLottery = forceBigLottery;
        }

    }
}
