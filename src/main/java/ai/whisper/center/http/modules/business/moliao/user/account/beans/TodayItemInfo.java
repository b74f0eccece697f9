/*
 * Wraps one boxed Integer value that is null when never set.
 */
package ai.whisper.center.http.modules.business.moliao.user.account.beans;

import androidx.annotation.Keep;

@Keep
public class TodayItemInfo {
    private Integer value;

    public Integer getValue() {
        return value;
    }
}
