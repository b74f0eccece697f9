/*
 * Holds one token string behind a getter; there is no setter.
 */
package ai.whisper.center.http.modules.base.user.registerAndVerify.beans;

import androidx.annotation.Keep;

@Keep
public class RegisterByAccountBean {
    private String token;

    public String getToken() {
        return token;
    }
}
