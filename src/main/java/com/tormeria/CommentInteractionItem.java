/*
 * Interaction entry for a comment on a moment. It reports type 1 and carries the moment bean and
 * the comment bean, both null until set.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

/**
 * Someone commented on one's moment.
 */
public class CommentInteractionItem extends InteractionItem {
    private DetailBean moment;
    private ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean comment;

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Returns the moment stored by setMoment, even though the getter is named differently.
     */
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
}
