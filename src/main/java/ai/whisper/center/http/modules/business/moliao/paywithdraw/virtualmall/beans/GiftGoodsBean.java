package ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GiftGoodsBean {
    private List<GiftBean> gifts;

    public List<GiftBean> getGifts() {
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
