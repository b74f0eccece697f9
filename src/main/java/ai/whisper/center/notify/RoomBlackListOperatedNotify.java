package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomBlackListOperatedNotify extends BaseNotify<RoomBlackListOperatedNotify.RoomBlackListOperatedData> {
    @Keep
    public static class RoomBlackListOperatedData {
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
