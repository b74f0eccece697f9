package ai.whisper.center.http.modules.business.voice.moment.reply.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class DetailBean {
    private String content;
    private long id;
    private boolean isLike;
    private int likeMum;
    private TargetBean target;
    private Integer time;
    private TUser user;

    public String getContent() {
        return content;
    }

    public long getId() {
        return id;
    }

    public TargetBean getTarget() {
        return target;
    }

    public Integer getTime() {
        return time;
    }

    public TUser getUser() {
        return user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeMum(int likeMum) {
        this.likeMum = likeMum;
    }

    public void setTarget(TargetBean target) {
        this.target = target;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

    @Keep
    public static class UserBean {
        private String nickName;
        private String portrait;
        private Long userId;

        public String getNickName() {
            return nickName;
        }

        public String getPortrait() {
            return portrait;
        }

        public Long getUserId() {
            return userId;
        }
    }

    @Keep
    public static class TargetBean {
        private String nickName;
        private Long userId;

        public String getNickName() {
            return nickName;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
