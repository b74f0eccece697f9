package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomGameGuessChangedNotify extends BaseNotify<RoomGameGuessChangedNotify.RoomGameGuessChangedData> {
    @Keep
    public static class RoomGameGuessChangedData {
    }
}
