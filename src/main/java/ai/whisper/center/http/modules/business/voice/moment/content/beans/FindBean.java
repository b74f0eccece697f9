/*
 * Gathers three result arrays: comment details, moment content details and reply details, each
 * null unless set.
 */
package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean;

import androidx.annotation.Keep;

@Keep
public class FindBean {
    private DetailBean[] comments;
    /**
     * The import of the comment DetailBean claims the simple name, so this package's own
     * DetailBean must be written fully qualified here.
     */
    private ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean[] contents;
    private ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean[] replies;

    public DetailBean[] getComments() {
        return comments;
    }

    public ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean[] getContents() {
        return contents;
    }

    public ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean[] getReplies() {
        return replies;
    }
}
