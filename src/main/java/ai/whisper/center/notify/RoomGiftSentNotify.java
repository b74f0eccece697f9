package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomGiftSentNotify extends BaseNotify<RoomGiftSentNotify.RoomGiftSentData> {
    /** The same form as a game box's ({@link GameBoxCreatedNotify.GameBoxCreatedData}). */
    @Keep
    public static class RoomGiftSentData extends GameBoxCreatedNotify.GameBoxCreatedData {
    }
}
