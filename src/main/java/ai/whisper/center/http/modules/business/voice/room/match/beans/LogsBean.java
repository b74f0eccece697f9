/*
 * Holds match log entries, each with an id, a count, start and end times, and the TUser involved.
 */
package ai.whisper.center.http.modules.business.voice.room.match.beans;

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
        private long endTime;
        private long id;
        private int num;
        /**
         * Boxed, unlike endTime, so an unset start reads null while an unset end reads 0.
         */
        private Long startTime;
        private TUser user;

        public long getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public int getNum() {
            return num;
        }

        public Long getStartTime() {
            return startTime;
        }

        public TUser getUser() {
            return user;
        }
    }
}
