/*
 * A list of log entries, each holding an id, an int num, a boxed time that may be null and a
 * transaction name. These fields are a subset of those in the LogsBean entries, kept in a separate
 * class.
 */
package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ExchangeLogsBean {
    private List<LogBean> logs;

    public List<LogBean> getLogs() {
        return logs;
    }

    @Keep
    public static class LogBean {
        private long id;
        private int num;
        private Long time;
        private String transactionName;

        public long getId() {
            return id;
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
