package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

/**
 * One cell of the backpack: a gift or a golden-egg hammer (type 0 gold, 1 silver, 2 copper)
 * with the number held.
 */
public class BackpackItem {
    private ConfigBean.GiftBean gift;
    private Integer hammerType;
    private long count;

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public Integer getHammerType() {
        return hammerType;
    }

    public void setHammerType(Integer hammerType) {
        this.hammerType = hammerType;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
