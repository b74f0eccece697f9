/*
 * Carries the ids of a deleted reply: the moment, the comment under it and the reply itself, fixed
 * at construction and read through getters.
 */
package com.tormeria;

/**
 * Posted when a reply was deleted.
 */
public class ReplyDeletedEvent {
    public final long momentId;
    public final long commentId;
    public final long replyId;

    public ReplyDeletedEvent(long momentId, long commentId, long replyId) {
        this.momentId = momentId;
        this.commentId = commentId;
        this.replyId = replyId;
    }

    public long getMomentId() {
        return momentId;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getReplyId() {
        return replyId;
    }
}
