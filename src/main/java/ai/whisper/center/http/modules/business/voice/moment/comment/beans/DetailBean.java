/*
 * Holds one comment: its text, id, like flag, like and reply numbers, a boxed time and the author
 * as a TUser. Every field has a setter, but only content, id, time and user have getters, so
 * isLike, likeNum and replyNum can be set from outside yet not read directly.
 */
package ai.whisper.center.http.modules.business.voice.moment.comment.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class DetailBean {
    private String content;
    private long id;
    private boolean isLike;
    private int likeNum;
    private int replyNum;
    /**
     * Boxed, so an unset time is null rather than zero.
     */
    private Long time;
    private TUser user;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public TUser getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setUser(TUser user) {
        this.user = user;
    }
}
