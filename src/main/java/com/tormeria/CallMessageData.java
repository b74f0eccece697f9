package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A call-state chat item: which call message it is (customType), voice or video (callType), the
 * caller, the callee and, for finished calls, the duration.
 */
public class CallMessageData extends MessageInfo {
    private final int customType;
    private final int callType;
    private final TUser from;
    private final TUser to;
    private final long duration;

    public CallMessageData(int customType, int callType, TUser from, TUser to, long duration) {
        this.customType = customType;
        this.callType = callType;
        this.from = from;
        this.to = to;
        this.duration = duration;
        setMsgType(100005);
    }

    public int getCustomType() {
        return customType;
    }

    public int getCallType() {
        return callType;
    }

    public TUser getFrom() {
        return from;
    }

    public TUser getTo() {
        return to;
    }

    public long getDuration() {
        return duration;
    }
}
