/*
 * Notification whose payload carries one boxed time, kept inside the payload rather than on the
 * outer class as several other notifications do.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomWillDismissNotify extends BaseNotify<RoomWillDismissNotify.RoomWillDismissData> {
    @Keep
    public static class RoomWillDismissData {
        private Long time;

        public Long getTime() {
            return time;
        }
    }
}
