package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomUserRoleChangedNotify extends BaseNotify<RoomUserRoleChangedNotify.RoomUserRoleChangedData> {
    @Keep
    public static class RoomUserRoleChangedData {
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
