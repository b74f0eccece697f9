/*
 * Holds a notification whose payload carries a diamond count, a gift reduced to its id, a
 * priority, a room typed as the voice-room DetailBean.RoomBean and a TUser. Every field is private
 * with only a getter, so nothing in this class changes a payload after it is built.
 */
package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class LuckyGiftPondRewardNotify extends BaseNotify<LuckyGiftPondRewardNotify.LuckyGiftPondRewardData> {
    @Keep
    public static class LuckyGiftPondRewardData {
        /**
         * An int, so the largest count it can hold is 2147483647.
         */
        private int diamond;
        private GiftBean gift;
        /**
         * Nothing here compares priorities, so any ordering by this value is left to whoever reads
         * it.
         */
        private long priority;
        private DetailBean.RoomBean room;
        private TUser user;

        public int getDiamond() {
            return diamond;
        }

        public GiftBean getGift() {
            return gift;
        }

        public long getPriority() {
            return priority;
        }

        public DetailBean.RoomBean getRoom() {
            return room;
        }

        public TUser getUser() {
            return user;
        }

        /**
         * Each nested class carries its own Keep, because the annotation on an enclosing class
         * does not reach classes nested inside it.
         */
        @Keep
        public static class GiftBean {
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
