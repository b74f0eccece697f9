package ai.whisper.center.http.modules.base.user.level.beans;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GiftGoodsBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class InfoBean {
    private int exp;
    private List<GiftGoodsBean.GiftBean> gifts;
    private Integer level;
    private UsersBean users;

    public int getExp() {
        return exp;
    }

    public List<GiftGoodsBean.GiftBean> getGifts() {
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
        private boolean empty;

        public boolean isEmpty() {
            return empty;
        }
    }
}
