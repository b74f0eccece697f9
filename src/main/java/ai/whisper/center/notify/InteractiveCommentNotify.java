package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class InteractiveCommentNotify extends BaseNotify<InteractiveCommentNotify.InteractiveCommentData> {
    private Integer time;

    public Integer getTime() {
        return time;
    }

    @Keep
    public static class InteractiveCommentData {
        private long commentId;
        private long contentId;
        private UserBean user;

        public long getCommentId() {
            return commentId;
        }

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
