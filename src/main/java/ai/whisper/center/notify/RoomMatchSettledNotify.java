/*
 * Notification whose payload class declares no fields; only the event itself is delivered.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomMatchSettledNotify extends BaseNotify<RoomMatchSettledNotify.RoomMatchSettledData> {
    @Keep
    public static class RoomMatchSettledData {
    }
}
