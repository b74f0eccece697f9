package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class LuckyGiftPondRewardNotify extends BaseNotify<LuckyGiftPondRewardNotify.LuckyGiftPondRewardData> {
    @Keep
    public static class LuckyGiftPondRewardData {
        private int diamond;
        private GiftBean gift;
        private String priority;
        private String room;
        private TUser user;

        public int getDiamond() {
            return diamond;
        }

        public GiftBean getGift() {
            return gift;
        }

        public String getPriority() {
            return priority;
        }

        public String getRoom() {
            return room;
        }

        public TUser getUser() {
            return user;
        }

        @Keep
        public static class GiftBean {
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
