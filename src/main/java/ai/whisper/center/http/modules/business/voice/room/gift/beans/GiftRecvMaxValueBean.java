/*
 * Holds one received-gift record as flat fields: the sending TUser, the gift id, the count, and a
 * time that is a boxed Long, null when unset.
 */
package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class GiftRecvMaxValueBean {
    private TUser sender;
    private long giftId;
    private int num;
    private Long time;

    public TUser getSender() {
        return sender;
    }

    public long getGiftId() {
        return giftId;
    }

    public int getNum() {
        return num;
    }

    public Long getTime() {
        return time;
    }
}
