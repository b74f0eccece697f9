/*
 * Holds a chatId and password string pair, each read through its own getter.
 */
package ai.whisper.center.http.modules.business.im.iminfo.beans;

import androidx.annotation.Keep;

@Keep
public class LoginInfoBean {
    private String chatId;
    private String password;

    public String getChatId() {
        return chatId;
    }

    public String getPassword() {
        return password;
    }
}
