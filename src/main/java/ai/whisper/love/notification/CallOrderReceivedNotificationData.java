package ai.whisper.love.notification;

import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;

/**
 * What a notification tap carries for a call order: the user it was meant for (-1 when no one was signed
 * in) and the order itself; travels as JSON in the notification's intent.
 */
public class CallOrderReceivedNotificationData {
    private long userId;
    private MoLiaoCallOrderReceivedEvent order;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public MoLiaoCallOrderReceivedEvent getOrder() {
        return order;
    }

    public void setOrder(MoLiaoCallOrderReceivedEvent order) {
        this.order = order;
    }
}
