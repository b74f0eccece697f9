package ai.whisper.center.http.modules.business.voice.room.match.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LogsBean {
    private List<ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean.LogBean> logs;

    public List<ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean.LogBean> getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private int endTime;
        private long id;
        private double num;
        private Long startTime;
        private TUser user;

        public int getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public double getNum() {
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
