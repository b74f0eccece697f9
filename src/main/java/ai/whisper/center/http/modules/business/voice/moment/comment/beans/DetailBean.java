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
    private TUser user;

    public long getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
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
