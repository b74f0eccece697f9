/*
 * Holds a notification whose payload is a single int type, which defaults to 0.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomCounterOperatedNotify extends BaseNotify<RoomCounterOperatedNotify.RoomCounterOperatedData> {
    @Keep
    public static class RoomCounterOperatedData {
        private int type;

        public int getType() {
            return type;
        }
    }
}
