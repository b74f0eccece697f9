/*
 * Holds gift log entries, each naming sender and receiver as TUser objects, plus a gift id, a
 * count, an entry id, a time, and income and reward kept as text.
 */
package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class GiftLogsBean {
    private LogBean[] logs;

    public LogBean[] getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private long giftId;
        private long id;
        /**
         * A String, not a number, so any sum over entries must parse it and handle null.
         */
        private String income;
        private int num;
        private TUser receiverInfo;
        private String reward;
        private TUser senderInfo;
        /**
         * Boxed, so an unset time reads null where the primitive ids read 0.
         */
        private Long time;

        public long getGiftId() {
            return giftId;
        }

        public long getId() {
            return id;
        }

        public String getIncome() {
            return income;
        }

        public int getNum() {
            return num;
        }

        public TUser getReceiverInfo() {
            return receiverInfo;
        }

        public String getReward() {
            return reward;
        }

        public TUser getSenderInfo() {
            return senderInfo;
        }

        public Long getTime() {
            return time;
        }
    }
}
