/*
 * Notification with an empty payload; its one value, a time, sits on the outer notification class
 * instead.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class RoomMatchCountStartedNotify extends BaseNotify<RoomMatchCountStartedNotify.RoomMatchCountStartedData> {
    /**
     * Boxed Long, so getTime returns null while nothing has assigned it, rather than 0.
     */
    private Long time;

    public Long getTime() {
        return time;
    }

    @Keep
    public static class RoomMatchCountStartedData {
    }
}
