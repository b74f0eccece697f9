package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * An empty payload class, so only the notification type itself carries information.
 */
@Keep
public class RoomBroadcasterOperatedNotify extends BaseNotify<RoomBroadcasterOperatedNotify.RoomBroadcasterOperatedData> {
    @Keep
    public static class RoomBroadcasterOperatedData {
    }
}
