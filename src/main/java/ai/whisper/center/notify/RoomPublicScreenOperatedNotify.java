/*
 * Notification whose payload is a single int type code for a public screen operation.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomPublicScreenOperatedNotify extends BaseNotify<RoomPublicScreenOperatedNotify.RoomPublicScreenOperatedData> {
    @Keep
    public static class RoomPublicScreenOperatedData {
        /**
         * Raw int code with no mapping here; an unset field reads 0.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
