/*
 * Holds one wechat string, null when unset; no setter exists.
 */
package ai.whisper.center.http.modules.business.moliao.user.wechat.beans;

import androidx.annotation.Keep;

@Keep
public class PurchaseBean {
    private String wechat;

    public String getWechat() {
        return wechat;
    }
}
