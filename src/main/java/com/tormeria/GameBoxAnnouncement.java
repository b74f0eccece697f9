package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

/**
 * A user opened a game box (a gift of the config) in a room; count is the number opened (type 4).
 */
public class GameBoxAnnouncement extends Announcement {
    public final TUser sender;
    public final DetailBean.RoomBean room;
    public final ConfigBean.GiftBean gift;
    public final int count;

    public GameBoxAnnouncement(TUser sender, DetailBean.RoomBean room, ConfigBean.GiftBean gift, int count, long priority) {
        super(4, priority);
        this.sender = sender;
        this.room = room;
        this.gift = gift;
        this.count = count;
    }

    public TUser getSender() {
        return sender;
    }

    public DetailBean.RoomBean getRoom() {
        return room;
    }

    public ConfigBean.GiftBean getGameBox() {
        return gift;
    }

    public int getCount() {
        return count;
    }
}
