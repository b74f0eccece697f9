/*
 * Notification with an empty payload class; receivers can react only to the notification type,
 * since the data carries nothing to read.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomMatchClientNotEnoughMoneyNotify extends BaseNotify<RoomMatchClientNotEnoughMoneyNotify.RoomMatchClientNotEnoughMoneyData> {
    @Keep
    public static class RoomMatchClientNotEnoughMoneyData {
    }
}
