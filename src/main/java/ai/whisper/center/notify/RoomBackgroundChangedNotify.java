package ai.whisper.center.notify;

import androidx.annotation.Keep;

/**
 * Holds a notification whose payload is one url string, null if absent.
 */
@Keep
public class RoomBackgroundChangedNotify extends BaseNotify<RoomBackgroundChangedNotify.RoomBackgroundChangedData> {
    @Keep
    public static class RoomBackgroundChangedData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
