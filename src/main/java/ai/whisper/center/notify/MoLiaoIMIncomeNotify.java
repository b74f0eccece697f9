/*
 * Holds a notification whose payload carries income and pay as strings.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMIncomeNotify extends BaseNotify<MoLiaoIMIncomeNotify.MoLiaoIMIncomeData> {
    @Keep
    public static class MoLiaoIMIncomeData {
        /**
         * Kept as text, so any arithmetic on it needs parsing by the reader first.
         */
        private String income;
        private String pay;

        public String getIncome() {
            return income;
        }

        public String getPay() {
            return pay;
        }
    }
}
