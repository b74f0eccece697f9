package ai.whisper.center.event;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOrderReceivedEvent {
    private long callId;
    private Integer consumerUserId;
    private long endTime;
    private int from;
    private int type;
    private TUser user;

    public long getCallId() {
        return callId;
    }

    public Integer getConsumerUserId() {
        return consumerUserId;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFrom() {
        return from;
    }

    public int getType() {
        return type;
    }

    public TUser getUser() {
        return user;
    }
}
