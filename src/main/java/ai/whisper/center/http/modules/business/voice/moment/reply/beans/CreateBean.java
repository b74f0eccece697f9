/*
 * Holds one long replyId, zero when unset; no setter exists.
 */
package ai.whisper.center.http.modules.business.voice.moment.reply.beans;

import androidx.annotation.Keep;

@Keep
public class CreateBean {
    private long replyId;

    public long getReplyId() {
        return replyId;
    }
}
