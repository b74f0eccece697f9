/*
 * An immutable pair of a moment id and a comment id, read through getters.
 */
package com.tormeria;

public class MomentCommentIds
{
    public final long momentId;
    public final long commentId;

    public MomentCommentIds(long momentId, long commentId)
    {
        this.momentId = momentId;
        this.commentId = commentId;
    }

    public long getCommentId()
    {
        return commentId;
    }

    public long getMomentId()
    {
        return momentId;
    }
}
