/*
 * Notification for a seat mic operation, holding an int type code and the TUser concerned; the
 * user reads null when unset.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomSeatMicOperatedNotify extends BaseNotify<RoomSeatMicOperatedNotify.RoomSeatMicOperatedData> {
    @Keep
    public static class RoomSeatMicOperatedData {
        private int type;
        private TUser user;

        public int getType() {
            return type;
        }

        public TUser getUser() {
            return user;
        }
    }
}
