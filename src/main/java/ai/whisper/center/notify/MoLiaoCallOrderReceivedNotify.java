/*
 * Uses MoLiaoCallOrderReceivedEvent's fields as its payload by subclassing it with an empty Keep
 * class, so the notification payload and the event share one shape.
 */
package ai.whisper.center.notify;

import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;

import androidx.annotation.Keep;

@Keep
public class MoLiaoCallOrderReceivedNotify extends BaseNotify<MoLiaoCallOrderReceivedNotify.MoLiaoCallOrderReceivedData> {
    @Keep
    public static class MoLiaoCallOrderReceivedData extends MoLiaoCallOrderReceivedEvent {
    }
}
