/*
 * A list of log entries, each recording a num alongside an afterNum plus an id, a name, a
 * description, a boxed time and a transaction name. All values are only read, a missing time stays
 * null and the int counts default to 0.
 */
package ai.whisper.center.http.modules.business.moliao.user.account.beans;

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
        /**
         * Reads as 0 when absent, which cannot be told apart from a real zero.
         */
        private int afterNum;
        private String desc;
        private long id;
        private String name;
        private int num;
        private Long time;
        private String transactionName;

        public int getAfterNum() {
            return afterNum;
        }

        public String getDesc() {
            return desc;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public Long getTime() {
            return time;
        }

        public String getTransactionName() {
            return transactionName;
        }
    }
}
