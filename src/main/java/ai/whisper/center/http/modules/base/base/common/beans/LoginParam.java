package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class LoginParam {
    private long openId;
    private String phone;

    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
