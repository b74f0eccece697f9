package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import androidx.annotation.NonNull;

/**
 * A gift the golden eggs can give, with its price; prizes sort by price, dearest first.
 */
public class EggPrizeGift implements Comparable<EggPrizeGift> {
    private ConfigBean.GiftBean gift;
    private double price;

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public void setGift(ConfigBean.GiftBean gift) {
        this.gift = gift;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int compareTo(@NonNull EggPrizeGift other) {
        return Double.compare(other.price, price);
    }
}
