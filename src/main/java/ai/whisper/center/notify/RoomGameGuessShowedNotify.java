/*
 * Notification type whose payload class declares no fields, so a receiver can act only on the
 * event arriving, not on any data.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomGameGuessShowedNotify extends BaseNotify<RoomGameGuessShowedNotify.RoomGameGuessShowedData> {
    @Keep
    public static class RoomGameGuessShowedData {
    }
}
