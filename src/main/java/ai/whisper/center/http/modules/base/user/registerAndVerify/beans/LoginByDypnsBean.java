package ai.whisper.center.http.modules.base.user.registerAndVerify.beans;

import androidx.annotation.Keep;

@Keep
public class LoginByDypnsBean {
    private String register;
    private String token;

    public String getRegister() {
        return register;
    }

    public String getToken() {
        return token;
    }
}
