package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.List;

/**
 * Everyone's golden egg prizes of the day.
 */
public class EggAllLogs {
    private List<Entry> logs;

    public List<Entry> getLogs() {
        return logs;
    }

    public void setLogs(List<Entry> logs) {
        this.logs = logs;
    }

    /** One prize: who won how many of which gift, and when. */
    public static class Entry {
        private long id;
        private TUser user;
        private ConfigBean.GiftBean gift;
        private int num;
        private Long time;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public TUser getUser() {
            return user;
        }

        public void setUser(TUser user) {
            this.user = user;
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
}
