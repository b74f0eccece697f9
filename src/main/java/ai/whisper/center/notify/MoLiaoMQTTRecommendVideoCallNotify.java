package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTRecommendVideoCallNotify extends BaseNotify<MoLiaoMQTTRecommendVideoCallNotify.MoLiaoMQTTRecommendVideoCallData> {
    @Keep
    public static class MoLiaoMQTTRecommendVideoCallData {
    }

    @Keep
    public static class Data {
        private int endTime;
        private long notifyId;
        private UserBean user;

        public int getEndTime() {
            return endTime;
        }

        public long getNotifyId() {
            return notifyId;
        }

        public UserBean getUser() {
            return user;
        }

        @Keep
        public static class UserBean {
            private String showName;
            private Integer userId;

            public String getShowName() {
                return showName;
            }

            public Integer getUserId() {
                return userId;
            }
        }
    }
}
