/*
 * Carries a list of gift log entries, each pairing a user and a gift bean with a count, an id and
 * a time, through public fields with matching getters and setters. Nothing is validated or copied,
 * so the list and its entries are shared by reference with whoever sets them.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import java.util.List;

public class GiftLogHolder {
    public List<GiftLog> logs;

    public List<GiftLog> getLogs() {
        return logs;
    }

    public void setLogs(List<GiftLog> logs) {
        this.logs = logs;
    }

    public static class GiftLog {
        public TUser user;
        public ConfigBean.GiftBean gift;
        /**
         * Number of gifts in this entry; no range is enforced here.
         */
        public int giftNum;
        public long logId;
        public long time;

        public ConfigBean.GiftBean getGift() {
            return gift;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public long getLogId() {
            return logId;
        }

        public long getTime() {
            return time;
        }

        public TUser getUser() {
            return user;
        }

        public void setGift(ConfigBean.GiftBean gift) {
            this.gift = gift;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public void setLogId(long logId) {
            this.logId = logId;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setUser(TUser user) {
            this.user = user;
        }
    }
}
