/*
 * Extends RoomMessage with the sender, the text and the sender's dress list. Each is set through
 * its setter and stays null until then, and the getters return the stored references as they are.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;

/**
 * A text line a user wrote in the room chat, with the sender's dresses.
 */
public class TextMessage extends RoomMessage {
    private TUser sender;
    private String content;
    /**
     * Holds the list that was passed in, so later changes to that list show here.
     */
    private List<TypedDressBean> dresses;

    public TUser getSender() {
        return sender;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TypedDressBean> getDresses() {
        return dresses;
    }

    public void setDresses(List<TypedDressBean> dresses) {
        this.dresses = dresses;
    }

}
