/*
 * Holds a gift reply: a lottery int, a price, and receiver entries each with gift id, price and
 * user id; GiftBagBean extends it to share the shape.
 */
package ai.whisper.center.http.modules.business.voice.room.gift.beans;

import androidx.annotation.Keep;

@Keep
public class GiftShopBean {
    private int lottery;
    /**
     * An Integer here but a Double on each receiver; both are boxed, so they read null when unset.
     */
    private Integer price;
    private ReceiverBean[] receivers;

    public int getLottery() {
        return lottery;
    }

    public Integer getPrice() {
        return price;
    }

    public ReceiverBean[] getReceivers() {
        return receivers;
    }

    @Keep
    public static class ReceiverBean {
        private long giftId;
        private Double price;
        private Long userId;

        public long getGiftId() {
            return giftId;
        }

        public Double getPrice() {
            return price;
        }

        public Long getUserId() {
            return userId;
        }
    }
}
