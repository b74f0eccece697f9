/*
 * Wraps one certifyId string, which is null when never set.
 */
package ai.whisper.center.http.modules.business.moliao.user.realpersoncertify.beans;

import androidx.annotation.Keep;

@Keep
public class IdBean {
    private String certifyId;

    public String getCertifyId() {
        return certifyId;
    }
}
