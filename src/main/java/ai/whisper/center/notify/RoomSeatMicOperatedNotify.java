package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomSeatMicOperatedNotify extends BaseNotify<RoomSeatMicOperatedNotify.RoomSeatMicOperatedData> {
    @Keep
    public static class RoomSeatMicOperatedData {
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
