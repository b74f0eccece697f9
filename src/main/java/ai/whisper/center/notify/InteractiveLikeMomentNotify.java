package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class InteractiveLikeMomentNotify extends BaseNotify<InteractiveLikeMomentNotify.InteractiveLikeMomentData> {
    private Integer time;

    public Integer getTime() {
        return time;
    }

    @Keep
    public static class InteractiveLikeMomentData {
        private long contentId;
        private UserBean user;

        public long getContentId() {
            return contentId;
        }

        public UserBean getUser() {
            return user;
        }

        @Keep
        public static class UserBean {
            private Long userId;

            public Long getUserId() {
                return userId;
            }
        }
    }
}
