/*
 * Notification for a timer operation, carrying an int type code and a long end time.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomTimerOperatedNotify extends BaseNotify<RoomTimerOperatedNotify.RoomTimerOperatedData> {
    @Keep
    public static class RoomTimerOperatedData {
        /**
         * long end time; its unit is not fixed by this class, and it reads 0 when unset.
         */
        private long endTime;
        private int type;

        public long getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }
    }
}
