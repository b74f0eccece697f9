/*
 * Holds a notification whose payload carries a long duration, two TUser values (from and to) and
 * an int type.
 */
package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class MoLiaoIMCallFinishedNotify extends BaseNotify<MoLiaoIMCallFinishedNotify.MoLiaoIMCallFinishedData> {
    @Keep
    public static class MoLiaoIMCallFinishedData {
        /**
         * A primitive long, so a missing duration reads as 0. No unit is fixed by this code.
         */
        private long duration;
        private TUser from;
        private TUser to;
        private int type;

        public long getDuration() {
            return duration;
        }

        public TUser getFrom() {
            return from;
        }

        public TUser getTo() {
            return to;
        }

        public int getType() {
            return type;
        }
    }
}
