package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;

/**
 * The room notice, shown as a chat line when it changes.
 */
public class NoticeMessage extends RoomMessage {
    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

}
