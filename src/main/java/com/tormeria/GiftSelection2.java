/*
 * A mutable holder pairing a gift bean with a count, read and written through plain getters and
 * setters with no checks.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

public class GiftSelection2 {

    public ConfigBean.GiftBean gift;
    public int giftNum;

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }
}
