/*
 * Plain holder for order-taking settings. Only isReceiving can be read back here; the other fields
 * can only be set.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

/**
 * The order taker's settings: the order info with its gift resolved from the shop config.
 */
public class MatchOrderSettings {

    private int giftNum;
    private String range;
    /**
     * Stays false until setIsReceiving is called.
     */
    private boolean isReceiving;
    private String acceptNewUser;
    /**
     * The setter stores the caller's gift object by reference.
     */
    private ConfigBean.GiftBean gift;

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public boolean getIsReceiving() {
        return isReceiving;
    }

    public void setIsReceiving(boolean isReceiving) {
        this.isReceiving = isReceiving;
    }

    public void setAcceptNewUser(String acceptNewUser) {
        this.acceptNewUser = acceptNewUser;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }
}
