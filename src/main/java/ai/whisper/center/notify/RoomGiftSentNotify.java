package ai.whisper.center.notify;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomGiftSentNotify extends BaseNotify<RoomGiftSentNotify.RoomGiftSentData> {
    @Keep
    public static class RoomGiftSentData {
        private GiftBean gift;
        private int num;
        private String priority;
        private String room;
        private TUser user;

        public GiftBean getGift() {
            return gift;
        }

        public int getNum() {
            return num;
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
