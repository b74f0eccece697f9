/*
 * MessageInfo subclass tagged with message type 10009 that carries a user, a count and a time, all
 * fixed at construction and exposed through getters.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class UserMessageInfo extends MessageInfo {

    public final TUser user;
    public final int count;
    public final long time;

    public UserMessageInfo(TUser user, int count, long time) {

        setMsgType(10009); // 自定义消息类型
        this.user = user;
        this.count = count;
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public TUser getUser() {
        return user;
    }

    public long getTime() {
        return time;
    }
}
