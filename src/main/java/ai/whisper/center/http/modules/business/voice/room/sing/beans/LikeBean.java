/*
 * Holds a like reply with a lottery int and receiver entries of a gift id and a Double price, the
 * shape of GiftShopBean without its price or receiver user ids; guess LikeBean extends it.
 */
package ai.whisper.center.http.modules.business.voice.room.sing.beans;

import androidx.annotation.Keep;

@Keep
public class LikeBean {
    private int lottery;
    private ReceiverBean[] receivers;

    public int getLottery() {
        return lottery;
    }

    public ReceiverBean[] getReceivers() {
        return receivers;
    }

    @Keep
    public static class ReceiverBean {
        private long giftId;
        private Double price;

        public long getGiftId() {
            return giftId;
        }

        public Double getPrice() {
            return price;
        }
    }
}
