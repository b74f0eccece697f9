/*
 * Call-order event that adds a countdown value to all the inherited fields; fromNotify returns the
 * notify's own data object unchanged.
 */
package ai.whisper.center.event;

import ai.whisper.center.notify.MoLiaoMQTTRecommendCallOrderReceivedNotify;

import androidx.annotation.Keep;

@Keep
public class MoLiaoRecommendCallOrderReceivedEvent extends MoLiaoCallOrderReceivedEvent {
    /** The recommended order a 1001009 push carries. */
    public static MoLiaoRecommendCallOrderReceivedEvent fromNotify(MoLiaoMQTTRecommendCallOrderReceivedNotify notify) {
        return notify.getData();
    }

    /**
     * countdown is a primitive long that reads 0 when not set.
     */
    private long countdown;

    public long getCountdown() {
        return countdown;
    }
}
