/*
 * A notify with an empty nested data class, so its data object has no fields.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class GameRoomListChangedNotify extends BaseNotify<GameRoomListChangedNotify.GameRoomListChangedData> {
    @Keep
    public static class GameRoomListChangedData {
    }
}
