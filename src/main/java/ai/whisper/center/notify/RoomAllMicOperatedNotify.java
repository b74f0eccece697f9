package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is a single int type, which is 0 when unset.
 */
@Keep
public class RoomAllMicOperatedNotify extends BaseNotify<RoomAllMicOperatedNotify.RoomAllMicOperatedData> {
    @Keep
    public static class RoomAllMicOperatedData {
        private int type;

        public int getType() {
            return type;
        }
    }
}
