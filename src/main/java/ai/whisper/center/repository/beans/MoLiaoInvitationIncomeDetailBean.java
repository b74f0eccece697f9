/*
 * Holds income detail items in a raw List and hands them out as List<ItemBean> through an
 * unchecked cast; each ItemBean pairs an int amount with a TUser.
 */
package ai.whisper.center.repository.beans;

import ai.whisper.center.db.entity.TUser;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MoLiaoInvitationIncomeDetailBean {
    /**
     * Raw type; setItems accepts any List without checking its element type.
     */
    private List items;

    public void setItems(List items) {
        this.items = items;
    }

    /** The items set by setItems (ApiManager.loadIncomeDetail fills it with ItemBeans). */
    @SuppressWarnings("unchecked")
    public List<ItemBean> getItems() {
        // The cast checks nothing at runtime; a wrong element type surfaces only as a
        // ClassCastException when an element is read as ItemBean.
        return (List<ItemBean>) items;
    }

    @Keep
    public static class ItemBean {
        private int amount;
        private TUser user;

        public int getAmount() {
            return amount;
        }

        public TUser getUser() {
            return user;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setUser(TUser user) {
            this.user = user;
        }
    }
}
