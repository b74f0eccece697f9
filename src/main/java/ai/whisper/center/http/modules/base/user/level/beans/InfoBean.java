/*
 * Read-only level info holding an exp total, a nullable level, a list of gift-wall GiftBean
 * entries and a users object.
 */
package ai.whisper.center.http.modules.base.user.level.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private long exp;
    private List<ai.whisper.center.http.modules.base.user.giftwall.beans.InfoBean.GiftBean> gifts;
    private Integer level;
    private UsersBean users;

    public long getExp() {
        return exp;
    }

    public List<ai.whisper.center.http.modules.base.user.giftwall.beans.InfoBean.GiftBean> getGifts() {
        return gifts;
    }

    public Integer getLevel() {
        return level;
    }

    public UsersBean getUsers() {
        return users;
    }

    /**
     * UsersBean has no fields, so users carries no data even when it is non-null.
     */
    @Keep
    public static class UsersBean {
    }
}
