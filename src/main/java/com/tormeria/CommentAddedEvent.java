/*
 * Immutable event that pairs a moment id with the comment item just added to it. Both fields are
 * final and are set only in the constructor.
 */
package com.tormeria;

/**
 * Posted when the self user commented on a moment.
 */
public class CommentAddedEvent {
    public final long momentId;
    public final CommentGroup.CommentGroupItem comment;

    public CommentAddedEvent(long momentId, CommentGroup.CommentGroupItem comment) {
        this.momentId = momentId;
        this.comment = comment;
    }

    public long getMomentId() {
        return momentId;
    }

    public CommentGroup.CommentGroupItem getComment() {
        return comment;
    }
}
