/*
 * Notification for a seat mic ban operation: an int type code and the affected TUser.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomSeatMicBanOperatedNotify extends BaseNotify<RoomSeatMicBanOperatedNotify.RoomSeatMicBanOperatedData> {
    @Keep
    public static class RoomSeatMicBanOperatedData {
        /**
         * Operation code; the user field may still be null even when a type is present.
         */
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
