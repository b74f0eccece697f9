package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

/**
 * A user's lucky gift paid out; count is the lottery amount. The receiver named in the line is the room the gift was sent in (type 2).
 */
public class LuckyGiftAnnouncement extends Announcement {
    public final TUser sender;
    public final DetailBean.RoomBean room;
    public final ConfigBean.GiftBean gift;
    public final int count;

    public LuckyGiftAnnouncement(TUser sender, DetailBean.RoomBean room, ConfigBean.GiftBean gift, int count, long priority) {
        super(2, priority);
        this.sender = sender;
        this.room = room;
        this.gift = gift;
        this.count = count;
    }

    public TUser getSender() {
        return sender;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public DetailBean.RoomBean getReceiver() {
        return room;
    }

    public int getCount() {
        return count;
    }
}
