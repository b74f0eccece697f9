package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

/**
 * Someone replied to one's comment.
 */
public class MentionInteractionItem extends InteractionItem {
    private DetailBean moment;
    private ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean comment;
    private ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean reply;

    @Override
    public int getType() {
        return 2;
    }

    public DetailBean getDetail() {
        return moment;
    }

    public void setMoment(DetailBean moment) {
        this.moment = moment;
    }

    public ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean getComment() {
        return comment;
    }

    public void setComment(ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean comment) {
        this.comment = comment;
    }

    public void setReply(ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean reply) {
        this.reply = reply;
    }
}
