/*
 * Uses MoLiaoRecommendCallOrderReceivedEvent's fields as its payload through an empty Keep
 * subclass, so the notification payload and the event share one shape. The nested type adds no
 * fields of its own.
 */
package ai.whisper.center.notify;

import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;

import androidx.annotation.Keep;

@Keep
public class MoLiaoMQTTRecommendCallOrderReceivedNotify extends BaseNotify<MoLiaoMQTTRecommendCallOrderReceivedNotify.MoLiaoMQTTRecommendCallOrderReceivedData> {
    @Keep
    public static class MoLiaoMQTTRecommendCallOrderReceivedData extends MoLiaoRecommendCallOrderReceivedEvent {
    }
}
