/*
 * Plain data holder for a gift record, read and written through getters and setters with no
 * checks.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;

/**
 * The most valuable gift a user has received in the room: sender, gift, count and time.
 */
public class MaxValueGift {
    private TUser sender;
    private ConfigBean.GiftBean gift;
    private int num;
    /**
     * time is a boxed Long, so it is null until set, while num defaults to 0; unboxing an unset
     * time throws.
     */
    private Long time;

    public TUser getSender() {
        return sender;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
