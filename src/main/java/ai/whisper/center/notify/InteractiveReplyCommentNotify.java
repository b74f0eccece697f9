package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class InteractiveReplyCommentNotify extends BaseNotify<InteractiveReplyCommentNotify.InteractiveReplyCommentData> {
    private Integer time;

    public Integer getTime() {
        return time;
    }

    @Keep
    public static class InteractiveReplyCommentData {
        private long commentId;
        private long contentId;
        private long replyId;
        private UserBean user;

        public long getCommentId() {
            return commentId;
        }

        public long getContentId() {
            return contentId;
        }

        public long getReplyId() {
            return replyId;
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
