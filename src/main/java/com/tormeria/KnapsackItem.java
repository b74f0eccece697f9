package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

/**
 * A gift in the user's backpack that can be exchanged: the gift, how many are owned and the price
 * of one.
 */
public class KnapsackItem {
    private ConfigBean.GiftBean gift;
    private long count;
    private double price;

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
