/*
 * Holds a page of moment comments as CommentGroupItem entries, each pairing a comment bean with
 * the reply beans under it. The comment and reply DetailBean types come from different packages,
 * so they are written fully qualified.
 */
package com.tormeria;

import java.util.List;

/**
 * A page of comments of a moment, each with all its replies.
 */
public class CommentGroup {
    /**
     * Stays null until setItems is called, because nothing here creates an empty list.
     */
    private List<CommentGroupItem> items;

    public List<CommentGroupItem> getItems() {
        return items;
    }

    public void setItems(List<CommentGroupItem> items) {
        this.items = items;
    }

    /**
     * Static nested class, so an item can be created without a CommentGroup instance. Its comment
     * and replies are also null until they are set.
     */
    public static class CommentGroupItem {
        private ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean comment;
        private List<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean> replies;

        public ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean getComment() {
            return comment;
        }

        public void setComment(ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean comment) {
            this.comment = comment;
        }

        public List<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean> getReplies() {
            return replies;
        }

        public void setReplies(List<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean> replies) {
            this.replies = replies;
        }
    }
}
