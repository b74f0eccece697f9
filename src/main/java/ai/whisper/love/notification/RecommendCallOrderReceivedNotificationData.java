package ai.whisper.love.notification;

import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;

/**
 * What a notification tap carries for a recommended call order: the user it was meant for (-1 when no one was signed
 * in) and the order itself; travels as JSON in the notification's intent.
 */
public class RecommendCallOrderReceivedNotificationData {
    private long userId;
    private MoLiaoRecommendCallOrderReceivedEvent order;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public MoLiaoRecommendCallOrderReceivedEvent getOrder() {
        return order;
    }

    public void setOrder(MoLiaoRecommendCallOrderReceivedEvent order) {
        this.order = order;
    }
}
