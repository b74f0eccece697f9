/*
 * Notification whose payload holds one int online count, read through getNum.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomOnlineNumChangedNotify extends BaseNotify<RoomOnlineNumChangedNotify.RoomOnlineNumChangedData> {
    @Keep
    public static class RoomOnlineNumChangedData {
        /**
         * int range; an unset field reads 0, the same as an empty room count.
         */
        private int num;

        public int getNum() {
            return num;
        }
    }
}
