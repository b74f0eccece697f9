/*
 * Notification for a user entering or leaving a room: the payload holds an int type code and the
 * TUser, while a boxed time sits on the outer class.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomUserEnterLeaveNotify extends BaseNotify<RoomUserEnterLeaveNotify.RoomUserEnterLeaveData> {
    /**
     * Outer-class field, boxed, so getTime returns null when unassigned.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class RoomUserEnterLeaveData {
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
