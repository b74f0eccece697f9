/*
 * Holds a notification whose payload carries two completion flags and a long reward.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMTaskRewardNotify extends BaseNotify<MoLiaoIMTaskRewardNotify.MoLiaoIMTaskRewardData> {
    @Keep
    public static class MoLiaoIMTaskRewardData {
        /**
         * Primitive booleans default to false, so an absent flag reads as not completed.
         */
        private boolean noviceTaskCompleted;
        private boolean realPersonTaskCompleted;
        /**
         * A long with no range check here. A missing value reads as 0.
         */
        private long reward;

        public long getReward() {
            return reward;
        }

        public boolean isNoviceTaskCompleted() {
            return noviceTaskCompleted;
        }

        public boolean isRealPersonTaskCompleted() {
            return realPersonTaskCompleted;
        }
    }
}
