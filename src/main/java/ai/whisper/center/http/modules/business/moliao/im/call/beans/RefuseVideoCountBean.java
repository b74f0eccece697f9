/*
 * Holds one boxed Long count, null rather than 0 when absent.
 */
package ai.whisper.center.http.modules.business.moliao.im.call.beans;

import androidx.annotation.Keep;

@Keep
public class RefuseVideoCountBean {
    private Long count;

    public Long getCount() {
        return count;
    }
}
