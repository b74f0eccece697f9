package ai.whisper.center.http.modules.business.voice.room.common.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MicApplyListBean {
    private TUser[] users;

    public TUser[] getUsers() {
        return users;
    }
}
