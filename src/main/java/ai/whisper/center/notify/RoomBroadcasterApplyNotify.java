/*
 * Carries meaning through its type alone: the payload class declares no fields.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomBroadcasterApplyNotify extends BaseNotify<RoomBroadcasterApplyNotify.RoomBroadcasterApplyData> {
    @Keep
    public static class RoomBroadcasterApplyData {
    }
}
