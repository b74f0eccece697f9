/*
 * Notification whose payload class declares no fields at all.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class SystemNoticeNotify extends BaseNotify<SystemNoticeNotify.SystemNoticeData> {
    @Keep
    public static class SystemNoticeData {
    }
}
