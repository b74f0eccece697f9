/*
 * Holds a single token string, readable only through its getter.
 */
package ai.whisper.center.http.modules.base.user.mine.beans;

import androidx.annotation.Keep;

@Keep
public class VerifyPhoneBean {
    private String token;

    public String getToken() {
        return token;
    }
}
