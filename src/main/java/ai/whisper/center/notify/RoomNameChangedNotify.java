/*
 * Notification whose payload carries the room's new name as a single string, null when unset.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomNameChangedNotify extends BaseNotify<RoomNameChangedNotify.RoomNameChangedData> {
    @Keep
    public static class RoomNameChangedData {
        private String name;

        public String getName() {
            return name;
        }
    }
}
