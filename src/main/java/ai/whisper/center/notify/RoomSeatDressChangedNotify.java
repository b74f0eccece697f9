/*
 * Payload for a seat dress change: a dressType code, an operation type code, the user concerned
 * and a SeatDressBaseInfo describing the dress. The two int codes are independent fields, and both
 * object fields can be null when unset.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.base.SeatDressBaseInfo;

import androidx.annotation.Keep;

@Keep
public class RoomSeatDressChangedNotify extends BaseNotify<RoomSeatDressChangedNotify.RoomSeatDressChangedData> {
    @Keep
    public static class RoomSeatDressChangedData {
        /**
         * dressType and type are separate codes side by side; both default to 0, so callers must
         * not read 0 as a specific kind.
         */
        private int dressType;
        /**
         * Reference returned as stored by getSeatDress; no copy is made.
         */
        private SeatDressBaseInfo seatDress;
        private int type;
        private TUser user;

        public int getDressType() {
            return dressType;
        }

        public SeatDressBaseInfo getSeatDress() {
            return seatDress;
        }

        public int getType() {
            return type;
        }

        public TUser getUser() {
            return user;
        }
    }
}
