package ai.whisper.center.http.modules.base.user.level.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private int exp;
    private List<String> gifts;
    private Integer level;
    private UsersBean users;

    public int getExp() {
        return exp;
    }

    public List<String> getGifts() {
        return gifts;
    }

    public Integer getLevel() {
        return level;
    }

    public UsersBean getUsers() {
        return users;
    }

    @Keep
    public static class UsersBean {
    }
}
