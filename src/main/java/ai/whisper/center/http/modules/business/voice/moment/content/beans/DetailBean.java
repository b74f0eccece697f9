/*
 * Describes one moment: author, text, type code, boxed time, like and comment figures, an optional
 * target with a nickname, and optional audio, image array or video. Every field has a setter, but
 * likeMum and replyNum have no getter, and isLike is read through getIsLike. FindBean in this
 * package holds arrays of this type next to comment and reply details.
 */
package ai.whisper.center.http.modules.business.voice.moment.content.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class DetailBean {
    private AudioBean audio;
    private int commentNum;
    private String content;
    private long id;
    /**
     * Null unless set, so check it before iterating.
     */
    private ImageBean[] images;
    private boolean isLike;
    private int likeMum;
    private int likeNum;
    private int replyNum;
    private TargetBean target;
    /**
     * Boxed, so it stays null when unset, while the primitive counts start at zero.
     */
    private Long time;
    private int type;
    private TUser user;
    private VideoBean video;

    public AudioBean getAudio() {
        return audio;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public ImageBean[] getImages() {
        return images;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public TargetBean getTarget() {
        return target;
    }

    public Long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public TUser getUser() {
        return user;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImages(ImageBean[] images) {
        this.images = images;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeMum(int likeMum) {
        this.likeMum = likeMum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    /**
     * Holds only a nickname; the target itself is null unless set, so check it before calling
     * getNickName.
     */
    @Keep
    public static class TargetBean {
        private String nickName;

        public String getNickName() {
            return nickName;
        }
    }
}
