/*
 * Holds an array of reply DetailBean entries, null when unset.
 */
package ai.whisper.center.http.modules.business.voice.moment.reply.beans;

import androidx.annotation.Keep;

@Keep
public class FindBean {
    private DetailBean[] replies;

    public DetailBean[] getReplies() {
        return replies;
    }
}
