/*
 * Notification for a boss-seat operation, carrying the seat number and an operation type code.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomSeatBossOperatedNotify extends BaseNotify<RoomSeatBossOperatedNotify.RoomSeatBossOperatedData> {
    @Keep
    public static class RoomSeatBossOperatedData {
        /**
         * Seat number as an int with no range check here; 0 is also what an unset field returns.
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
