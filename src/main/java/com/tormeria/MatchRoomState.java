/*
 * Holds the state of a matched room. It keeps the call connection data from the match
 * notification, the countdown start, the mic and service flags, and the matched user. The state is
 * exposed through plain getters and setters that do no checks.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.RoomMatchSuccessNotify;

public class MatchRoomState {

    /**
     * agora信息
     */
    public RoomMatchSuccessNotify.RoomMatchSuccessData.Agora agora;
    /**
     * 倒计时开始时间
     */
    public long countStartTime;
    /**
     * 是否禁麦
     */
    public boolean micOff;
    /**
     * 老板是否为服务号
     */
    public boolean server;

    /**
     * Null until setUser is called.
     */
    public TUser user;


    public RoomMatchSuccessNotify.RoomMatchSuccessData.Agora getAgora() {
        return agora;
    }

    public long getCountStartTime() {
        return countStartTime;
    }

    public boolean isMicOff() {
        return micOff;
    }

    public boolean isServer() {
        return server;
    }

    public TUser getUser() {
        return user;
    }

    public void setAgora(RoomMatchSuccessNotify.RoomMatchSuccessData.Agora agora) {
        this.agora = agora;
    }

    /**
     * The value is stored as given; no unit or clock is enforced here.
     */
    public void setCountStartTime(long countStartTime) {
        this.countStartTime = countStartTime;
    }

    public void setMicOff(boolean micOff) {
        this.micOff = micOff;
    }

    public void setServer(boolean server) {
        this.server = server;
    }

    public void setUser(TUser user) {
        this.user = user;
    }
}
