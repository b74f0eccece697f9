/*
 * Notification whose payload holds one long hot value, readable through getHot.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomHotChangedNotify extends BaseNotify<RoomHotChangedNotify.RoomHotChangedData> {
    @Keep
    public static class RoomHotChangedData {
        private long hot;

        public long getHot() {
            return hot;
        }
    }
}
