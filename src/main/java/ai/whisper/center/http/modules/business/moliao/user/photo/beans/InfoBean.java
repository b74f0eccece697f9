/*
 * Wraps a boxed Integer count that stays null when unset.
 */
package ai.whisper.center.http.modules.business.moliao.user.photo.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
