package ai.whisper.center.http.modules.base.user.mine.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class UserInfoBean {
    private int gender;
    private Long userId;

    public int getGender() {
        return gender;
    }

    public Long getUserId() {
        return userId;
    }

    public TUser toTUser() {
        TUser user = new TUser();
        user.setGender(this.gender);
        user.setUserId(this.userId);
        return user;
    }
}
