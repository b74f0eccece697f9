// Stand-in for TUIKit (classic com.tencent.qcloud.tim.uikit): one item of the chat list, built
// from an IM message. The app subclasses it for its own item kinds (each with its own type).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;

public class MessageInfo implements IBaseInfo {
    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_IMAGE = 0x20;
    public static final int MSG_TYPE_AUDIO = 0x30;
    public static final int MSG_TYPE_VIDEO = 0x40;
    public static final int MSG_TYPE_FILE = 0x50;
    public static final int MSG_TYPE_LOCATION = 0x60;
    public static final int MSG_TYPE_CUSTOM_FACE = 0x70;
    public static final int MSG_TYPE_CUSTOM = 0x80;
    public static final int MSG_TYPE_TIPS = 0x100;

    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_DELETE = 4;
    public static final int MSG_STATUS_REVOKE = 6;

    String id;
    V2TIMMessage timMessage;
    String fromUser;
    boolean self;
    private int msgType;
    private int status;
    private Object extra;
    private boolean group;
    private boolean peerRead;
    private Object fromUserInfo;
    private long msgTime;
    private Object avatarFrame;
    private Object bubble;

    public String getId() {
        return id;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setPeerRead(boolean peerRead) {
        this.peerRead = peerRead;
    }

    /** The app's profile of the sender (shown by the item's avatar and name). */
    public void setFromUserInfo(Object fromUserInfo) {
        this.fromUserInfo = fromUserInfo;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** The app's dress items: the frame around the sender's avatar and the bubble. */
    public void setAvatarFrame(Object avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setBubble(Object bubble) {
        this.bubble = bubble;
    }
}
