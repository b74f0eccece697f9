/*
 * A list of log entries, each with a createTime kept as a String, a description, an int income, an
 * int state and a boxed user id. Callers must parse the String time, unlike the Long times in the
 * other log beans.
 */
package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WeChatBuLog {
    private List<WxBuyLog> logs;

    public List<WxBuyLog> getLogs() {
        return logs;
    }

    @Keep
    public static class WxBuyLog {
        private String createTime;
        private String desc;
        private int income;
        private int state;
        private Long userId;

        public String getCreateTime() {
            return createTime;
        }

        public String getDesc() {
            return desc;
        }

        public int getIncome() {
            return income;
        }

        public int getState() {
            return state;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
