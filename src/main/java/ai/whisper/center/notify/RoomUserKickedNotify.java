/*
 * Notification whose payload names the kicked user as one TUser, null when unset.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomUserKickedNotify extends BaseNotify<RoomUserKickedNotify.RoomUserKickedData> {
    @Keep
    public static class RoomUserKickedData {
        private TUser user;

        public TUser getUser() {
            return user;
        }
    }
}
