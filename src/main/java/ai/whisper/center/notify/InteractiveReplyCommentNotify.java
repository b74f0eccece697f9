/*
 * Holds a notification whose payload pairs three long ids (comment, content and reply) with a
 * TUser, with a nullable time on the outer object. The nested class is the BaseNotify type
 * argument, so callers read the fields without casts.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class InteractiveReplyCommentNotify extends BaseNotify<InteractiveReplyCommentNotify.InteractiveReplyCommentData> {
    /**
     * Null when absent, unlike the primitive ids below, which read as 0.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class InteractiveReplyCommentData {
        /**
         * Primitive, so a missing id reads as 0 and cannot be told apart from a real 0.
         */
        private long commentId;
        private long contentId;
        private long replyId;
        private TUser user;

        public long getCommentId() {
            return commentId;
        }

        public long getContentId() {
            return contentId;
        }

        public long getReplyId() {
            return replyId;
        }

        public TUser getUser() {
            return user;
        }
    }
}
