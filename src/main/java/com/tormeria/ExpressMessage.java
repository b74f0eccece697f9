/*
 * A room-chat message for an expression a user sent. It holds the sender, the expression type, the
 * sender's dress items and a flag marking the expression as already played.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.TypedDressBean;

import java.util.List;

/**
 * An expression a user sent in the room chat; played once shown.
 */
public class ExpressMessage extends RoomMessage {
    private TUser sender;
    private int expressType;
    /**
     * Starts false, and only setPlayed changes it.
     */
    private boolean played;
    /**
     * Null until setDresses is called; the getter returns the stored list itself.
     */
    private List<TypedDressBean> dresses;

    public TUser getSender() {
        return sender;
    }

    public void setSender(TUser sender) {
        this.sender = sender;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public List<TypedDressBean> getDresses() {
        return dresses;
    }

    public void setDresses(List<TypedDressBean> dresses) {
        this.dresses = dresses;
    }

}
