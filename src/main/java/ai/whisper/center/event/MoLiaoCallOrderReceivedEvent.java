/*
 * Read-only call-order event whose fields arrive already filled; fromNotify returns the event that
 * the notify object carries, without copying or checking it.
 */
package ai.whisper.center.event;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoCallOrderReceivedNotify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOrderReceivedEvent {
    /** The order a 7000 push carries; its data already has the order's fields. */
    public static MoLiaoCallOrderReceivedEvent fromNotify(MoLiaoCallOrderReceivedNotify notify) {
        // Returns the notify's data object itself, so null data passes straight through, and a
        // null notify throws NullPointerException.
        return notify.getData();
    }

    private long callId;
    /**
     * consumerUserId is a boxed Integer, unlike the long ids, and can be null.
     */
    private Integer consumerUserId;
    private long endTime;
    private int from;
    private int type;
    /**
     * user is a plain reference and may be null, so read it with a null check.
     */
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
