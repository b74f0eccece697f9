/*
 * Notification whose payload holds only the timer's new end time after time is added.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomTimerTimeAddedNotify extends BaseNotify<RoomTimerTimeAddedNotify.RoomTimerTimeAddedData> {
    @Keep
    public static class RoomTimerTimeAddedData {
        /**
         * Only the new end time arrives, not the amount added; a caller wanting the added span
         * must subtract an end time it held earlier.
         */
        private long endTime;

        public long getEndTime() {
            return endTime;
        }
    }
}
