/*
 * Holds an array of reply DetailBean entries, null when unset; it has the same form as FindBean.
 */
package ai.whisper.center.http.modules.business.voice.moment.reply.beans;

import androidx.annotation.Keep;

@Keep
public class ListBean {
    private DetailBean[] replies;

    public DetailBean[] getReplies() {
        return replies;
    }
}
