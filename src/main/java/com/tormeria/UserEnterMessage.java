package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;

/**
 * A chat line for a user entering the room.
 */
public class UserEnterMessage extends RoomMessage {
    private TUser user;

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }

}
