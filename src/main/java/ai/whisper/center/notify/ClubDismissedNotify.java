/*
 * A notify whose nested data class is empty, so its payload holds no fields.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class ClubDismissedNotify extends BaseNotify<ClubDismissedNotify.ClubDismissedData> {
    @Keep
    public static class ClubDismissedData {
    }
}
