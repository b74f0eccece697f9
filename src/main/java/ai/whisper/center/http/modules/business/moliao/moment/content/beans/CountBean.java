/*
 * Wraps one boxed count, which stays null rather than zero when unset.
 */
package ai.whisper.center.http.modules.business.moliao.moment.content.beans;

import androidx.annotation.Keep;

@Keep
public class CountBean {
    private Integer count;

    public Integer getCount() {
        return count;
    }
}
