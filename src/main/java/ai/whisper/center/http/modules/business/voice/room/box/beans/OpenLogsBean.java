package ai.whisper.center.http.modules.business.voice.room.box.beans;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class OpenLogsBean {
    private List<LogsBean.LogBean> logs;

    public List<LogsBean.LogBean> getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private int count;
        private boolean success;
        private TUser user;

        public int getCount() {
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
