/*
 * Read-only holder of one integer state code, which reads 0 when not set.
 */
package ai.whisper.center.http.modules.base.user.certify.beans;

import androidx.annotation.Keep;

@Keep
public class CertifyStateBean {
    private int state;

    public int getState() {
        return state;
    }
}
