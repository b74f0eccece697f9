/*
 * Minimal gift description with a settable long id; gift notifications use it for their gift
 * fields.
 */
package ai.whisper.center.notify.base;

import androidx.annotation.Keep;

@Keep
public class GiftBaseInfo {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
