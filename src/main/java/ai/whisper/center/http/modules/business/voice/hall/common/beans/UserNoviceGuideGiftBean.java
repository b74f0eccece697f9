/*
 * Holds one integer lottery value, zero when unset, read through getLottery.
 */
package ai.whisper.center.http.modules.business.voice.hall.common.beans;

import androidx.annotation.Keep;

@Keep
public class UserNoviceGuideGiftBean {
    private int lottery;

    public int getLottery() {
        return lottery;
    }
}
