/*
 * An immutable pair of a content id and its liked flag, exposed both through final fields and
 * through getters.
 */
package com.tormeria;

public class LikeState {
    public final long contentId;
    public final boolean isLike;

    public LikeState(long contentId, boolean isLike) {
        this.contentId = contentId;
        this.isLike = isLike;
    }

    public long getContentId() {
        return contentId;
    }

    public boolean isLike() {
        return isLike;
    }
}
