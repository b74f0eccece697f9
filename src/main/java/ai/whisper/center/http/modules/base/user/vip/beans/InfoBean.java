/*
 * Holds a long expireTime, 0 when unset, and a boxed vip value that may be null.
 */
package ai.whisper.center.http.modules.base.user.vip.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private long expireTime;
    private Integer vip;

    public long getExpireTime() {
        return expireTime;
    }

    public Integer getVip() {
        return vip;
    }
}
