package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload carries an int type and the TUser it applies to.
 */
@Keep
public class RoomBlackListOperatedNotify extends BaseNotify<RoomBlackListOperatedNotify.RoomBlackListOperatedData> {
    @Keep
    public static class RoomBlackListOperatedData {
        /**
         * An int code not interpreted here. It is 0 when absent.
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
