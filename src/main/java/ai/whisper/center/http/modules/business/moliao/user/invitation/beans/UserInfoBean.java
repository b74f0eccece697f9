/*
 * A code string and a needBind flag, read through getNeedBind rather than an is-prefixed getter.
 */
package ai.whisper.center.http.modules.business.moliao.user.invitation.beans;

import androidx.annotation.Keep;

@Keep
public class UserInfoBean {
    private String code;
    private boolean needBind;

    public String getCode() {
        return code;
    }

    public boolean getNeedBind() {
        return needBind;
    }
}
