package ai.whisper.center.http.modules.business.im.iminfo.beans;

import androidx.annotation.Keep;

@Keep
public class LoginInfoBean {
    private long chatId;
    private String password;

    public long getChatId() {
        return chatId;
    }

    public String getPassword() {
        return password;
    }
}
