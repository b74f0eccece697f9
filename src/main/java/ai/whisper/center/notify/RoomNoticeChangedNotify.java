/*
 * Notification with the new notice text in its payload and a boxed time on the outer class.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomNoticeChangedNotify extends BaseNotify<RoomNoticeChangedNotify.RoomNoticeChangedData> {
    /**
     * Kept on the outer notification, not in the payload; boxed, so it reads null until assigned.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class RoomNoticeChangedData {
        private String notice;

        public String getNotice() {
            return notice;
        }
    }
}
