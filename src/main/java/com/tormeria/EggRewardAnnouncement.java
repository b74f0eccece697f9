package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;
import java.util.List;

/**
 * A user won rewards from the egg game in a room (type 0). The egg named in the line is the room's
 * (the notify carries no other egg).
 */
public class EggRewardAnnouncement extends Announcement {
    public final TUser sender;
    public final DetailBean.RoomBean room;
    public final List<EggRewardItem> items;

    public EggRewardAnnouncement(TUser sender, DetailBean.RoomBean room, List<EggRewardItem> items, long priority) {
        super(0, priority);
        this.sender = sender;
        this.room = room;
        this.items = items;
    }

    public TUser getSender() {
        return sender;
    }

    public DetailBean.RoomBean getEgg() {
        return room;
    }

    public List<EggRewardItem> getItems() {
        return items;
    }

    /**
     * One reward: a gift of the config and how many were won.
     */
    public static class EggRewardItem {
        public ConfigBean.GiftBean gift;
        public int amount;

        public ConfigBean.GiftBean getGift() {
            return gift;
        }

        public void setGift(ConfigBean.GiftBean gift) {
            this.gift = gift;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }
}
