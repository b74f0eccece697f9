/*
 * Notification type with an empty payload class; receivers act on the type alone.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class SYSTokenInvalidNotify extends BaseNotify<SYSTokenInvalidNotify.SYSTokenInvalidData> {
    @Keep
    public static class SYSTokenInvalidData {
    }
}
