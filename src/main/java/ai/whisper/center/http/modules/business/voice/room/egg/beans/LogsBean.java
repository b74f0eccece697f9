package ai.whisper.center.http.modules.business.voice.room.egg.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LogsBean {
    private List<LogBean> logs;

    public List<LogBean> getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private long giftId;
        private int giftNum;
        private long id;
        private Integer time;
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

        public Integer getTime() {
            return time;
        }

        public TUser getUser() {
            return user;
        }
    }
}
