/*
 * A chat message that carries a gift event: a TUser, a ConfigBean.GiftBean and a count. Gift and
 * count are fixed when it is built, and only the user can be replaced.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class GiftMessageInfo2 extends MessageInfo {

    public TUser user;
    public final ConfigBean.GiftBean gift;
    public final int count;

    public GiftMessageInfo2(TUser user, ConfigBean.GiftBean gift, int count) {
        // Tags the message with a fixed custom type code.
        setMsgType(100015);
        this.user = user;
        this.gift = gift;
        this.count = count;
    }

    public ConfigBean.GiftBean getGift() {
        return gift;
    }

    public int getCount() {
        return count;
    }

    public TUser getUser() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
    }
}
