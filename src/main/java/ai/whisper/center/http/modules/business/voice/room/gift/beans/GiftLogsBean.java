package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.user.account.beans.LogsBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GiftLogsBean {
    private List<LogsBean.LogBean> logs;

    public List<LogsBean.LogBean> getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private long giftId;
        private long id;
        private int income;
        private double num;
        private TUser receiverInfo;
        private String reward;
        private TUser senderInfo;
        private Integer time;

        public long getGiftId() {
            return giftId;
        }

        public long getId() {
            return id;
        }

        public int getIncome() {
            return income;
        }

        public double getNum() {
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

        public Integer getTime() {
            return time;
        }
    }
}
