/*
 * Carries meaning through its type alone, since its payload class declares no fields.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomGameGuessPassedNotify extends BaseNotify<RoomGameGuessPassedNotify.RoomGameGuessPassedData> {
    @Keep
    public static class RoomGameGuessPassedData {
    }
}
