/*
 * Read-only charm level info: an exp total as a primitive long and a level that may be null.
 */
package ai.whisper.center.http.modules.base.user.charmLevel.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private long exp;
    private Integer level;

    public long getExp() {
        return exp;
    }

    public Integer getLevel() {
        return level;
    }
}
