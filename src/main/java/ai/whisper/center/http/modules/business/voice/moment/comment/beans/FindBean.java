/*
 * Holds an array of comment DetailBean entries, null when unset.
 */
package ai.whisper.center.http.modules.business.voice.moment.comment.beans;

import androidx.annotation.Keep;

@Keep
public class FindBean {
    private DetailBean[] comments;

    public DetailBean[] getComments() {
        return comments;
    }
}
