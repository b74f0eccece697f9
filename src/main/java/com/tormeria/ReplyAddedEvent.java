package com.tormeria;

import androidx.annotation.Nullable;

import ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean;

/**
 * Posted when the self user replied under a comment; targetId is the reply answered, if any.
 */
public class ReplyAddedEvent {
    public final long momentId;
    public final long commentId;
    @Nullable
    public final Long targetId;
    public final DetailBean reply;

    public ReplyAddedEvent(long momentId, long commentId, @Nullable Long targetId, DetailBean reply) {
        this.momentId = momentId;
        this.commentId = commentId;
        this.targetId = targetId;
        this.reply = reply;
    }

    public long getMomentId() {
        return momentId;
    }

    public long getCommentId() {
        return commentId;
    }

    public DetailBean getReply() {
        return reply;
    }
}
