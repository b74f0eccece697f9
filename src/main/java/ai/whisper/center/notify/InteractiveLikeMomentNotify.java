/*
 * Holds a notification whose payload carries a content id and a TUser, with a time on the outer
 * object. The nested data class is the type argument of BaseNotify, so readers get the payload
 * already typed.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class InteractiveLikeMomentNotify extends BaseNotify<InteractiveLikeMomentNotify.InteractiveLikeMomentData> {
    /**
     * Boxed, so getTime returns null when no time was set, and unboxing it into a long would then
     * throw.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class InteractiveLikeMomentData {
        private long contentId;
        private TUser user;

        public long getContentId() {
            return contentId;
        }

        public TUser getUser() {
            return user;
        }
    }
}
