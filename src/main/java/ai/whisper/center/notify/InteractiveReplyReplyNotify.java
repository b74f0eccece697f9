package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class InteractiveReplyReplyNotify extends BaseNotify<InteractiveReplyReplyNotify.InteractiveReplyReplyData> {
    private Integer time;

    public Integer getTime() {
        return time;
    }

    @Keep
    public static class InteractiveReplyReplyData {
        private long contentId;
        private long replyId;
        private long srcReplyId;
        private UserBean user;

        public long getContentId() {
            return contentId;
        }

        public long getReplyId() {
            return replyId;
        }

        public long getSrcReplyId() {
            return srcReplyId;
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
