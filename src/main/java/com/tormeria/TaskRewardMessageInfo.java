package com.tormeria;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class TaskRewardMessageInfo extends MessageInfo {
    /**
     * 用户id
     */
    public final long userId;
    /**
     * 是否为服务号
     */
    public final boolean server;
    /**
     * 是否禁麦
     */
    public final boolean muted;


    /**
     * Argument order is id, muted, server, and the fields are assigned in that order.
     */
    public TaskRewardMessageInfo(long id, boolean m, boolean fServer) {
        // Every instance carries message type 10003, set before its fields.
        setMsgType(10003);
        this.userId = id;
        this.muted = m;
        this.server = fServer;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isServer() {
        return server;
    }

    public boolean isMuted() {
        return muted;
    }
}
