package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomUserEnterLeaveNotify extends BaseNotify<RoomUserEnterLeaveNotify.RoomUserEnterLeaveData> {
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class RoomUserEnterLeaveData {
        private int type;
        private String user;

        public int getType() {
            return type;
        }

        public String getUser() {
            return user;
        }
    }
}
