package ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GoodsBean {
    private List<GiftGoodsBean.GiftBean> gifts;
    private List<GoodsInfoBean> goods;

    public List<GiftGoodsBean.GiftBean> getGifts() {
        return gifts;
    }

    public List<GoodsInfoBean> getGoods() {
        return goods;
    }
}
