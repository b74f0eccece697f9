/*
 * Holds an array of log entries, each with a TUser, a success flag and a boxed count.
 */
package ai.whisper.center.http.modules.business.voice.room.box.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class OpenLogsBean {
    private LogBean[] logs;

    public LogBean[] getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        /**
         * Boxed, so count can be null while success defaults to false; unboxing a null count
         * throws NullPointerException.
         */
        private Integer count;
        private boolean success;
        private TUser user;

        public Integer getCount() {
            return count;
        }

        public boolean getSuccess() {
            return success;
        }

        public TUser getUser() {
            return user;
        }
    }
}
