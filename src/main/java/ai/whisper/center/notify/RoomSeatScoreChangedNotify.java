package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomSeatScoreChangedNotify extends BaseNotify<RoomSeatScoreChangedNotify.RoomSeatScoreChangedData> {
    @Keep
    public static class RoomSeatScoreChangedData {
        private long amount;
        private UserBean user;

        public long getAmount() {
            return amount;
        }

        public UserBean getUser() {
            return user;
        }

        @Keep
        public static class UserBean {
            private Integer userId;

            public Integer getUserId() {
                return userId;
            }
        }
    }
}
