/*
 * Mutable holder describing one gift send: the sender, the gift, a count, the receivers and an
 * optional description. It has plain accessors and no validation. Each nested Receiver records a
 * user, a count, a time and an optional punish rank.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Nullable;

import java.util.List;

public class GiftMessageInfo {
    public TUser sender;
    public RedPacketInfo.RedPacketGift gift;
    /**
     * Any int is accepted, and no range check is applied.
     */
    public int num;
    /**
     * Stays null until it is set. getReceivers returns the stored reference itself, so callers can
     * change the list in place.
     */
    public List<Receiver> receivers;
    /**
     * Marked nullable, so readers must handle a missing description.
     */
    @Nullable
    public String desc;

    public GiftMessageInfo() {
    }

    @Nullable
    public String getDesc() {
        return desc;
    }

    public RedPacketInfo.RedPacketGift getGift() {
        return gift;
    }

    public int getNum() {
        return num;
    }

    public List<Receiver> getReceivers() {
        return receivers;
    }

    public TUser getSender() {
        return sender;
    }

    public void setDesc(@Nullable String desc) {
        this.desc = desc;
    }

    public void setGift(RedPacketInfo.RedPacketGift gift) {
        this.gift = gift;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setReceivers(List<Receiver> receivers) {
        this.receivers = receivers;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    public static class Receiver {
        public TUser user;

        /**
         * 数量
         */
        public int count;

        public long time;

        /**
         * Kept as a boxed Integer so that null, meaning no rank, is distinct from a rank of 0.
         */
        @Nullable
        public Integer punishRank;

        public Receiver() {
        }

        public int getCount() {
            return count;
        }

        @Nullable
        public Integer getPunishRank() {
            return punishRank;
        }

        public long getTime() {
            return time;
        }

        public TUser getUser() {
            return user;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setPunishRank(@Nullable Integer punishRank) {
            this.punishRank = punishRank;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUser(TUser user) {
            this.user = user;
        }
    }
}
