/*
 * Holds a single token string, read only through getToken, null when unset.
 */
package ai.whisper.center.http.modules.base.user.registerAndVerify.beans;

import androidx.annotation.Keep;

@Keep
public class RegisterByPhoneBean {
    private String token;

    public String getToken() {
        return token;
    }
}
