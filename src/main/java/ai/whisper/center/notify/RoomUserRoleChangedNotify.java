/*
 * Notification for a user role change, holding an int type code and the affected TUser.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomUserRoleChangedNotify extends BaseNotify<RoomUserRoleChangedNotify.RoomUserRoleChangedData> {
    @Keep
    public static class RoomUserRoleChangedData {
        /**
         * Raw code for the role change; an unset field reads 0.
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
