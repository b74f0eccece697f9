/*
 * Holds one long commentId, zero when unset; no setter exists.
 */
package ai.whisper.center.http.modules.business.voice.moment.comment.beans;

import androidx.annotation.Keep;

@Keep
public class CreateBean {
    private long commentId;

    public long getCommentId() {
        return commentId;
    }
}
