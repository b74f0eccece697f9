/*
 * Write-only login parameter holding an open id and a phone number; it has setters but no getters.
 */
package ai.whisper.center.http.modules.base.base.common.beans;

import androidx.annotation.Keep;

@Keep
public class LoginParam {
    private String openId;
    private String phone;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
