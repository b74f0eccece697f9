/*
 * Notification for a seat score change: a long amount and the TUser it applies to.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomSeatScoreChangedNotify extends BaseNotify<RoomSeatScoreChangedNotify.RoomSeatScoreChangedData> {
    @Keep
    public static class RoomSeatScoreChangedData {
        /**
         * long, so scores past the int range fit; reads 0 when unset.
         */
        private long amount;
        private TUser user;

        public long getAmount() {
            return amount;
        }

        public TUser getUser() {
            return user;
        }
    }
}
