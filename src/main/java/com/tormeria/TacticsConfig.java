package com.tormeria;

import java.util.List;

/**
 * The price choices of one chat kind (letter, voice or video) and the pricing tactics they were
 * built under (0 by charm level, 1 by rating).
 */
public class TacticsConfig {
    private List<TacticsItem> items;
    private Integer tactics;

    public List<TacticsItem> getItems() {
        return items;
    }

    public void setItems(List<TacticsItem> items) {
        this.items = items;
    }

    public Integer getTactics() {
        return tactics;
    }

    public void setTactics(Integer tactics) {
        this.tactics = tactics;
    }

    /**
     * One price: weight is the price, desc its label; choosable is false for prices above the
     * user's level, ratting marks items built under the rating tactics, timeCost hides an item.
     */
    public static class TacticsItem {
        private long weight;
        private boolean choosable;
        private String desc;
        private Boolean ratting;
        private Boolean timeCost;

        public long getWeight() {
            return weight;
        }

        public void setWeight(long weight) {
            this.weight = weight;
        }

        public boolean isChoosable() {
            return choosable;
        }

        public void setChoosable(boolean choosable) {
            this.choosable = choosable;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public Boolean getRatting() {
            return ratting;
        }

        public void setRatting(Boolean ratting) {
            this.ratting = ratting;
        }

        public Boolean getTimeCost() {
            return timeCost;
        }

        public void setTimeCost(Boolean timeCost) {
            this.timeCost = timeCost;
        }
    }
}
