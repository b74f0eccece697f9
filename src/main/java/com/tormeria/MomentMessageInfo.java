/*
 * IM message entry carrying a moment, the user it belongs to and a text. The constructor sets the
 * message type to the fixed value 100010, which sets these entries apart from other message infos.
 * Its three fields are final and exposed through plain getters.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.MoLiaoIMMomentBaseInfo;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MomentMessageInfo extends MessageInfo {

    public final TUser user;
    public final MoLiaoIMMomentBaseInfo moment;
    public final String content;

    public MomentMessageInfo(TUser user, MoLiaoIMMomentBaseInfo moment, String content) {
        setMsgType(100010);
        this.user = user;
        this.moment = moment;
        this.content = content;
    }

    public MoLiaoIMMomentBaseInfo getMoment() {
        return moment;
    }

    public TUser getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }
}
