/*
 * Carries one gift event of a voice room. The no-arg constructor leaves every field at its default
 * for later filling; the other constructor sets sender, receiver, priority, type and extra,
 * leaving gift, amount and source gift to their setters. Priority, type and extra have getters but
 * no setters, so once built through the second constructor they do not change through this class.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import androidx.annotation.Nullable;

/**
 * A gift in a voice room: as a chat line (gift, amount, source gift) and as a full-screen animation
 * to play (type 0 effect, 1 gift card, 2 dress resource, with its effect and resource in extra).
 */
public class GiftMessage extends RoomMessage {

    /** Effect address and resource image of an animation. */
    public static class GiftMessageBuilder {
        private String effect;
        private String resource;

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }

    private TUser sender;
    /**
     * Nullable: callers must check before reading the receiver's fields.
     */
    @Nullable
    private TUser receiver;
    private ConfigBean.GiftBean gift;
    private int amount;
    /**
     * Nullable source gift; absent for plain gifts.
     */
    @Nullable
    private ConfigBean.GiftBean srcGift;
    /**
     * Set only by the full constructor; 0 when the no-arg one is used.
     */
    private double priority;
    private int type;
    /**
     * Null after the no-arg constructor, so getExtra can return null.
     */
    private GiftMessageBuilder extra;

    public GiftMessage() {
    }

    /**
     * Gift, amount and srcGift stay null and 0 here until their setters run.
     */
    public GiftMessage(TUser sender, @Nullable TUser receiver, double priority, int type, GiftMessageBuilder extra) {
        this.sender = sender;
        this.receiver = receiver;
        this.priority = priority;
        this.type = type;
        this.extra = extra;
    }

    public TUser getSender() {
        return sender;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    @Nullable
    public TUser getReceiver() {
        return receiver;
    }

    public void setReceiver(@Nullable TUser receiver) {
        this.receiver = receiver;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Nullable
    public ConfigBean.GiftBean getSrcGift() {
        return srcGift;
    }

    public void setSrcGift(@Nullable ConfigBean.GiftBean srcGift) {
        this.srcGift = srcGift;
    }

    public double getPriority() {
        return priority;
    }

    public int getType() {
        return type;
    }

    public GiftMessageBuilder getExtra() {
        return extra;
    }
}
