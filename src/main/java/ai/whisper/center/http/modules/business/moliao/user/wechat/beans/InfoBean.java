/*
 * Holds wechat and auditWechat strings plus a boxed price; all three are null when unset, and
 * unboxing a null price throws.
 */
package ai.whisper.center.http.modules.business.moliao.user.wechat.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private String auditWechat;
    private Long price;
    private String wechat;

    public String getAuditWechat() {
        return auditWechat;
    }

    public Long getPrice() {
        return price;
    }

    public String getWechat() {
        return wechat;
    }
}
