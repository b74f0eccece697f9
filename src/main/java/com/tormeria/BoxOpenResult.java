/*
 * A plain bean for the result of opening a box, with a getter and a setter for each field and no
 * checks.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;

/**
 * What opening a treasure box gave: the gift and how many.
 */
public class BoxOpenResult {
    /**
     * Stays null until it is set.
     */
    private ConfigBean.GiftBean gift;
    /**
     * Stays 0 until it is set.
     */
    private int giftNum;

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

}
