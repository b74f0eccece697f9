/*
 * Notification for a chat ban operation on a user: an int type code and the TUser concerned.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomUserChatBanOperatedNotify extends BaseNotify<RoomUserChatBanOperatedNotify.RoomUserChatBanOperatedData> {
    @Keep
    public static class RoomUserChatBanOperatedData {
        /**
         * Type code has no mapping here; 0 is both a possible code and the unset value.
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
