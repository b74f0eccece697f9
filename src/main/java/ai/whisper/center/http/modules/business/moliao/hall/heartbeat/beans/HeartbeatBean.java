/*
 * Holds one long giftId behind a getter, 0 when unset.
 */
package ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans;

import androidx.annotation.Keep;

@Keep
public class HeartbeatBean {
    private long giftId;

    public long getGiftId() {
        return giftId;
    }
}
