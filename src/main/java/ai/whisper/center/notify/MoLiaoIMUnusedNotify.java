/*
 * Builds a notification with no payload; the chained init() stamps type 1000021 and the current
 * time from AppConfigHolder, then returns this.
 */
package ai.whisper.center.notify;

import androidx.annotation.Keep;

import com.tormeria.AppConfigHolder;

@Keep
public class MoLiaoIMUnusedNotify extends BaseNotify<Void> {

    public MoLiaoIMUnusedNotify init() {
        setType(1000021);
        setTime(AppConfigHolder.getInstance().getCurrentTime());
        return this;
    }
}
