/*
 * An array of gift entries, each linking an id to a GoodsInfoBean from the same package, so gift
 * listings reuse that goods description instead of repeating its fields.
 */
package ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

@Keep
public class GiftGoodsBean {
    private GiftBean[] gifts;

    public GiftBean[] getGifts() {
        return gifts;
    }

    @Keep
    public static class GiftBean {
        private GoodsInfoBean goods;
        private long id;

        public GoodsInfoBean getGoods() {
            return goods;
        }

        public long getId() {
            return id;
        }
    }
}
