/*
 * Notification for a completed task, carrying a double reward amount and the task's info bean from
 * the task list module.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListV2Bean;

import androidx.annotation.Keep;

@Keep
public class UserTaskCompletedNotify extends BaseNotify<UserTaskCompletedNotify.UserTaskCompletedData> {
    @Keep
    public static class UserTaskCompletedData {
        /**
         * double, so fractional rewards are kept; 0.0 when unset.
         */
        private double rewardNum;
        private ListV2Bean.TaskBean.TaskInfoBean taskInfo;

        public double getRewardNum() {
            return rewardNum;
        }

        public ListV2Bean.TaskBean.TaskInfoBean getTaskInfo() {
            return taskInfo;
        }
    }
}
