/*
 * Describes one box: its id, a gift id and gift count, an integer state, an openUsers count, and
 * two TUser references, user and winner. All numbers default to zero and both users to null;
 * AllBean, MyCreatedBean, OpenableBean and MyOpenedBean's entries all reuse this type.
 */
package ai.whisper.center.http.modules.business.voice.room.box.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class BoxInfoBean {
    private long giftId;
    private int giftNum;
    private long id;
    private int openUsers;
    private int state;
    private TUser user;
    /**
     * Null unless set; check it before use.
     */
    private TUser winner;

    public long getGiftId() {
        return giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getId() {
        return id;
    }

    public int getOpenUsers() {
        return openUsers;
    }

    public int getState() {
        return state;
    }

    public TUser getUser() {
        return user;
    }

    public TUser getWinner() {
        return winner;
    }
}
