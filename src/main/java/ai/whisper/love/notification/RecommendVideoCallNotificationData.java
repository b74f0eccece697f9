package ai.whisper.love.notification;

import ai.whisper.center.notify.MoLiaoMQTTRecommendVideoCallNotify;

/**
 * What a notification tap carries for a recommended video call: the user it was meant for (-1 when no one was signed
 * in) and the order itself; travels as JSON in the notification's intent.
 */
public class RecommendVideoCallNotificationData {
    private long userId;
    private MoLiaoMQTTRecommendVideoCallNotify.Data order;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public MoLiaoMQTTRecommendVideoCallNotify.Data getOrder() {
        return order;
    }

    public void setOrder(MoLiaoMQTTRecommendVideoCallNotify.Data order) {
        this.order = order;
    }
}
