/*
 * Holds a GiftBean with a long id and a boxed Double price that may be null, plus an int lottery;
 * GiftBagBean extends it unchanged.
 */
package ai.whisper.center.http.modules.business.moliao.hall.common.beans;

import androidx.annotation.Keep;

@Keep
public class GiftShopBean {
    private GiftBean gift;
    private int lottery;

    public GiftBean getGift() {
        return gift;
    }

    public int getLottery() {
        return lottery;
    }

    @Keep
    public static class GiftBean {
        private long id;
        private Double price;

        public long getId() {
            return id;
        }

        public Double getPrice() {
            return price;
        }
    }
}
