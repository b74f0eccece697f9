/*
 * Models a status code plus three optional sections: NotSetBean with an invite flag,
 * NotPurchasedBean with a boxed price and two integer times, and PurchasedBean with the wechat
 * string and a complaint flag. The code ties no section to any status value, so every section
 * getter can return null and must be checked before use.
 */
package ai.whisper.center.http.modules.business.moliao.user.wechat.beans;

import androidx.annotation.Keep;

@Keep
public class ViewBean {
    private NotPurchasedBean notPurchased;
    private NotSetBean notSet;
    private PurchasedBean purchased;
    private int status;

    public NotPurchasedBean getNotPurchased() {
        return notPurchased;
    }

    public NotSetBean getNotSet() {
        return notSet;
    }

    public PurchasedBean getPurchased() {
        return purchased;
    }

    public int getStatus() {
        return status;
    }

    @Keep
    public static class NotSetBean {
        private boolean invite;

        public boolean isInvite() {
            return invite;
        }
    }

    @Keep
    public static class NotPurchasedBean {
        private int interactionTime;
        /**
         * Boxed price, null when unset; unboxing it without a check throws NullPointerException.
         */
        private Long price;
        private int videoTime;

        public int getInteractionTime() {
            return interactionTime;
        }

        public Long getPrice() {
            return price;
        }

        public int getVideoTime() {
            return videoTime;
        }
    }

    @Keep
    public static class PurchasedBean {
        private boolean canComplaint;
        private String wechat;

        public String getWechat() {
            return wechat;
        }

        public boolean isCanComplaint() {
            return canComplaint;
        }
    }
}
