/*
 * A notify for a comment event: its data holds the comment and content ids and a TUser, and the
 * class adds its own boxed time.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class InteractiveCommentNotify extends BaseNotify<InteractiveCommentNotify.InteractiveCommentData> {
    /**
     * BaseNotify.setTime writes the base class's private field, not this one, so it never changes
     * what getTime returns.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class InteractiveCommentData {
        private long commentId;
        private long contentId;
        private TUser user;

        public long getCommentId() {
            return commentId;
        }

        public long getContentId() {
            return contentId;
        }

        public TUser getUser() {
            return user;
        }
    }
}
