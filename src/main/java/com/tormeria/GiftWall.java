package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's gift wall: the gifts of the shop config with how many of each the user received,
 * received ones first.
 */
public class GiftWall {
    public List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One gift on the wall and how many were received.
     */
    public static class Item {
        public ConfigBean.GiftBean gift;
        public long count;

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
    }
}
