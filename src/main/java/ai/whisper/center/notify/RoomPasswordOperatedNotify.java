/*
 * Notification whose payload is a single int type code for a password operation.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomPasswordOperatedNotify extends BaseNotify<RoomPasswordOperatedNotify.RoomPasswordOperatedData> {
    @Keep
    public static class RoomPasswordOperatedData {
        /**
         * Code meaning is left to callers; 0 is also the unset value.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
