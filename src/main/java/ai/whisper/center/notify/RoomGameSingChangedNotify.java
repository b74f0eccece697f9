package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomGameSingChangedNotify extends BaseNotify<RoomGameSingChangedNotify.RoomGameSingChangedData> {
    @Keep
    public static class RoomGameSingChangedData {
    }
}
