/*
 * Notification type with an empty payload class; only its arrival matters.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class SYSTokenExpireNotify extends BaseNotify<SYSTokenExpireNotify.SYSTokenExpireData> {
    @Keep
    public static class SYSTokenExpireData {
    }
}
