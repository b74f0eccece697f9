package ai.whisper.center.http.modules.base.user.charmLevel.beans;

import androidx.annotation.Keep;

@Keep
public class InfoBean {
    private int exp;
    private Integer level;

    public int getExp() {
        return exp;
    }

    public Integer getLevel() {
        return level;
    }
}
