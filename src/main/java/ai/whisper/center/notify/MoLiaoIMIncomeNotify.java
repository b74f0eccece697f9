package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMIncomeNotify extends BaseNotify<MoLiaoIMIncomeNotify.MoLiaoIMIncomeData> {
    @Keep
    public static class MoLiaoIMIncomeData {
        private int income;
        private String pay;

        public int getIncome() {
            return income;
        }

        public String getPay() {
            return pay;
        }
    }
}
