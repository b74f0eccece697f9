/*
 * Notification whose payload is a single int type code for a mic use change.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomMicUseTypeChangedNotify extends BaseNotify<RoomMicUseTypeChangedNotify.RoomMicUseTypeChangedData> {
    @Keep
    public static class RoomMicUseTypeChangedData {
        /**
         * Raw int code interpreted by callers; an unset field also reads 0, so 0 cannot be told
         * apart from a missing value.
         */
        private int type;

        public int getType() {
            return type;
        }
    }
}
