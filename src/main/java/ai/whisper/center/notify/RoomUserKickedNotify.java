package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomUserKickedNotify extends BaseNotify<RoomUserKickedNotify.RoomUserKickedData> {
    @Keep
    public static class RoomUserKickedData {
        private UserBean user;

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
