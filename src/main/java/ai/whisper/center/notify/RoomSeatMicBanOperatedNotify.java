package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomSeatMicBanOperatedNotify extends BaseNotify<RoomSeatMicBanOperatedNotify.RoomSeatMicBanOperatedData> {
    @Keep
    public static class RoomSeatMicBanOperatedData {
        private int type;
        private UserBean user;

        public int getType() {
            return type;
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
