/*
 * Read-only holder of one certify id string, which may be null.
 */
package ai.whisper.center.http.modules.base.user.certify.beans;

import androidx.annotation.Keep;

@Keep
public class IDBean {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
