package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomUserChatBanOperatedNotify extends BaseNotify<RoomUserChatBanOperatedNotify.RoomUserChatBanOperatedData> {
    @Keep
    public static class RoomUserChatBanOperatedData {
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
            private Long userId;

            public Long getUserId() {
                return userId;
            }
        }
    }
}
