/*
 * A notify typed with an empty nested data class; getData returns an object with no readable
 * fields.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

@Keep
public class CycleSystemNoticeChangedNotify extends BaseNotify<CycleSystemNoticeChangedNotify.CycleSystemNoticeChangedData> {
    @Keep
    public static class CycleSystemNoticeChangedData {
    }
}
