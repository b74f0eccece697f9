package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import java.util.List;

/**
 * The online users of a game room split in two: those seated as players and everyone else.
 */
public class SingRoomUsers {
    public List<TUser> seatUsers;
    public List<TUser> otherUsers;

    public void setSeatUsers(List<TUser> seatUsers) {
        this.seatUsers = seatUsers;
    }

    public void setOtherUsers(List<TUser> otherUsers) {
        this.otherUsers = otherUsers;
    }
}
