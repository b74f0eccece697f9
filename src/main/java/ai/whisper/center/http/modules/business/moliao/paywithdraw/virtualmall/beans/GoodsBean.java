/*
 * Pairs a list of gift strings with an array of GoodsInfoBean entries. The two collections are
 * independent, and either may be null.
 */
package ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class GoodsBean {
    private List<String> gifts;
    private GoodsInfoBean[] goods;

    public List<String> getGifts() {
        return gifts;
    }

    public GoodsInfoBean[] getGoods() {
        return goods;
    }
}
