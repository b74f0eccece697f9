/*
 * Notification whose payload class declares no fields; only the stand-up event itself is
 * delivered.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomSeatStandUpNotify extends BaseNotify<RoomSeatStandUpNotify.RoomSeatStandUpData> {
    @Keep
    public static class RoomSeatStandUpData {
    }
}
