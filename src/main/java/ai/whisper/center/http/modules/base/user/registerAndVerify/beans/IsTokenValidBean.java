/*
 * Carries one boolean, valid, which reads false unless something sets it.
 */
package ai.whisper.center.http.modules.base.user.registerAndVerify.beans;

import androidx.annotation.Keep;

@Keep
public class IsTokenValidBean {
    private boolean valid;

    public boolean getValid() {
        return valid;
    }
}
