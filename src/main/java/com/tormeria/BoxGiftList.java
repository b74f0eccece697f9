package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.List;

/**
 * The gifts a treasure box can be made of, with their prices, and how many gifts go in a box.
 */
public class BoxGiftList {
    private List<Entry> gifts;
    private int num;

    public List<Entry> getGifts() {
        return gifts;
    }

    public void setGifts(List<Entry> gifts) {
        this.gifts = gifts;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public static class Entry {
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
    }
}
