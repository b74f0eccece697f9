/*
 * Holds one "someone answered your reply" interaction: the moment it happened under, the new reply
 * and the reply it answers. Each is set separately and read back through getters whose names
 * differ from their fields.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

/**
 * Someone answered one's reply: the new reply, shown as the comment, and the reply it answers.
 */
public class ReplyInteractionItem extends InteractionItem {
    /**
     * A moment content bean, which is a different DetailBean type from the two reply beans below;
     * getDetail returns it.
     */
    private DetailBean moment;
    private ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean reply;
    private ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean srcReply;

    @Override
    public int getType() {
        // Returns 3 for every instance, whatever its fields hold.
        return 3;
    }

    public DetailBean getDetail() {
        return moment;
    }

    public void setMoment(DetailBean moment) {
        this.moment = moment;
    }

    /** The new reply. */
    public ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean getComment() {
        return reply;
    }

    public void setReply(ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean reply) {
        this.reply = reply;
    }

    /** The reply that was answered. */
    public ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean getReplyComment() {
        return srcReply;
    }

    public void setSrcReply(ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean srcReply) {
        this.srcReply = srcReply;
    }
}
