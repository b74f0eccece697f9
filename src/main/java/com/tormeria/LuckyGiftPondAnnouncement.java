package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

/**
 * A user won from a lucky gift's pond; the gift's pond level names the pond and count is the diamonds won (type 3).
 */
public class LuckyGiftPondAnnouncement extends Announcement {
    public final TUser sender;
    public final DetailBean.RoomBean room;
    public final ConfigBean.GiftBean gift;
    public final int count;

    public LuckyGiftPondAnnouncement(TUser sender, DetailBean.RoomBean room, ConfigBean.GiftBean gift, int count, long priority) {
        super(3, priority);
        this.sender = sender;
        this.room = room;
        this.gift = gift;
        this.count = count;
    }

    public TUser getSender() {
        return sender;
    }

    public ConfigBean.GiftBean getPond() {
        return gift;
    }

    public int getCount() {
        return count;
    }
}
