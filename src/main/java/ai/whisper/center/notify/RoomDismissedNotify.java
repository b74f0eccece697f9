/*
 * Holds a notification whose payload is a boxed Long user id, so getUserId may return null.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomDismissedNotify extends BaseNotify<RoomDismissedNotify.RoomDismissedData> {
    @Keep
    public static class RoomDismissedData {
        private Long userId;

        public Long getUserId() {
            return userId;
        }
    }
}
