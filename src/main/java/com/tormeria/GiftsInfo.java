/*
 * Holds a list of gift items and a separate count; each GiftItem pairs a hall ConfigBean.GiftBean
 * with a double price, and both levels expose public fields alongside getters and setters.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.List;

public class GiftsInfo {
    public List<GiftItem> getGifts() {
        return gifts;
    }

    public int getCount() {
        return count;
    }

    public void setGifts(List<GiftItem> gifts) {
        this.gifts = gifts;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class GiftItem {
        public ConfigBean.GiftBean gift;
        public double price;

        public ConfigBean.GiftBean getGift() {
            return gift;
        }

        public double getPrice() {
            return price;
        }

        public void setGift(ConfigBean.GiftBean gift) {
            this.gift = gift;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    public List<GiftItem> gifts;
    /**
     * Set on its own and never derived from gifts, so it can differ from gifts.size().
     */
    public int count;
}
