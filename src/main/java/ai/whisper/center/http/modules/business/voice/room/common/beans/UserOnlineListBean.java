package ai.whisper.center.http.modules.business.voice.room.common.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserOnlineListBean {
    private List<TUser> users;

    public List<TUser> getUsers() {
        return users;
    }
}
