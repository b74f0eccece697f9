/*
 * A notify whose data carries a priority, a list of rewards each with an id and an amount, the
 * room as common DetailBean.RoomBean, and a TUser.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EggRewardNotify extends BaseNotify<EggRewardNotify.EggRewardData> {
    @Keep
    public static class EggRewardData {
        private long priority;
        /**
         * Null when unset; getRewards returns the held list itself, so changes to it show in this
         * object.
         */
        private List<Reward> rewards;
        /**
         * Typed by the common beans' DetailBean, not by the guess or sing DetailBean of the same
         * name.
         */
        private DetailBean.RoomBean room;
        private TUser user;

        public long getPriority() {
            return priority;
        }

        public List<Reward> getRewards() {
            return rewards;
        }

        public DetailBean.RoomBean getRoom() {
            return room;
        }

        public TUser getUser() {
            return user;
        }

        @Keep
        public static class Reward {
            private int amount;
            private long id;

            public int getAmount() {
                return amount;
            }

            public long getId() {
                return id;
            }
        }
    }
}
