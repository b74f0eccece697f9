package ai.whisper.center.notify;

import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

@Keep
public class RoomGiftSentNotify extends BaseNotify<RoomGiftSentNotify.RoomGiftSentData> {
    @Keep
    public static class RoomGiftSentData {
        private GiftBean gift;
        private int num;
        private long priority;
        private DetailBean.RoomBean room;
        private TUser user;

        public GiftBean getGift() {
            return gift;
        }

        public int getNum() {
            return num;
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

        @Keep
        public static class GiftBean {
            private long id;

            public long getId() {
                return id;
            }
        }
    }
}
