/*
 * Plain data holder for a room's gift log: a list of entries, each a sent gift with its sender,
 * receiver, gift, count, earnings text and time, exposed only through getters and setters.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.List;

/**
 * The gifts sent in the room, newest first.
 */
public class GiftLogs {
    /**
     * Null until set; getLogs returns the stored list itself, so callers share and can change it.
     */
    private List<Entry> logs;

    public List<Entry> getLogs() {
        return logs;
    }

    public void setLogs(List<Entry> logs) {
        this.logs = logs;
    }

    /** One gift sent: who gave how many of which gift to whom, what it earned, and when. */
    public static class Entry {
        /**
         * Primitive, so an absent id reads as 0.
         */
        private long id;
        private TUser sender;
        private TUser receiver;
        private ConfigBean.GiftBean gift;
        /**
         * How many of the gift were sent in this entry.
         */
        private int num;
        /**
         * Reward and income are kept as text, not parsed numbers.
         */
        private String reward;
        private String income;
        /**
         * Boxed, so a missing time stays null rather than 0; unboxing it to long without a check
         * throws NullPointerException.
         */
        private Long time;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public TUser getSender() {
            return sender;
        }

        public void setSender(TUser sender) {
            this.sender = sender;
        }

        public TUser getReceiver() {
            return receiver;
        }

        public void setReceiver(TUser receiver) {
            this.receiver = receiver;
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

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }
    }
}
