/*
 * Carries meaning through its type alone, because its payload class is empty.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomBroadcasterApplyOperatedNotify extends BaseNotify<RoomBroadcasterApplyOperatedNotify.RoomBroadcasterApplyOperatedData> {
    @Keep
    public static class RoomBroadcasterApplyOperatedData {
    }
}
