/*
 * Notification for a seat lock operation, carrying a seat number and an operation type code.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomSeatLockOperatedNotify extends BaseNotify<RoomSeatLockOperatedNotify.RoomSeatLockOperatedData> {
    @Keep
    public static class RoomSeatLockOperatedData {
        /**
         * Seat index and type are both primitive ints, so neither can be null; both read 0 when
         * unset.
         */
        private int seat;
        private int type;

        public int getSeat() {
            return seat;
        }

        public int getType() {
            return type;
        }
    }
}
