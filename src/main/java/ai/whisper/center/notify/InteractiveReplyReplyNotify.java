/*
 * Holds a notification whose payload carries content, reply and source-reply ids with a TUser,
 * plus a nullable time on the outer object. It has the same outer shape as the reply-to-comment
 * notification but a different payload type.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class InteractiveReplyReplyNotify extends BaseNotify<InteractiveReplyReplyNotify.InteractiveReplyReplyData> {
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class InteractiveReplyReplyData {
        private long contentId;
        private long replyId;
        /**
         * Sits beside replyId as a separate primitive, so each reads as 0 on its own when unset.
         */
        private long srcReplyId;
        private TUser user;

        public long getContentId() {
            return contentId;
        }

        public long getReplyId() {
            return replyId;
        }

        public long getSrcReplyId() {
            return srcReplyId;
        }

        public TUser getUser() {
            return user;
        }
    }
}
