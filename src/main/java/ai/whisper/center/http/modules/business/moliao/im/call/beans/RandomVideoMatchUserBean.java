/*
 * Holds one boxed Long userId, null when absent, behind a getter.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class RandomVideoMatchUserBean {
    private Long userId;

    public Long getUserId() {
        return userId;
    }
}
