/*
 * Holds egg prize log entries, each a gift id and count, an entry id, a time and a TUser;
 * AllLogsBean extends this class for the same shape.
 */
package ai.whisper.center.http.modules.business.voice.room.egg.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class LogsBean {
    private LogBean[] logs;

    public LogBean[] getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private long giftId;
        private int giftNum;
        private long id;
        /**
         * Boxed Long, so an unset time is null rather than 0; unboxing it then throws
         * NullPointerException.
         */
        private Long time;
        private TUser user;

        public long getGiftId() {
            return giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public long getId() {
            return id;
        }

        public Long getTime() {
            return time;
        }

        public TUser getUser() {
            return user;
        }
    }
}
