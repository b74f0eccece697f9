/*
 * Builds the two goods requests. Each one puts its id list into a one-entry map under its own key
 * and sends it through ApiClient2 to its path. The response body is parsed as the bean class
 * given.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GiftGoodsBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsBean;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the shop's goods lists: the goods of some shops, and the goods that sell
 * some gifts.
 */
public class GoodsApi {

    public static final String GOODS_PATH = "/api/shop/goods";
    public static final String GIFT_GOODS_PATH = "/api/shop/gift_goods";

    public static Single<GoodsBean> getGoods(List<? extends Number> shopIds) {
        HashMap<String, Object> params = new HashMap<>();
        // Any Number subtype is accepted here, so a list of Integer ids or of Long ids both fit.
        params.put("shopIds", shopIds);
        return ApiClient2.instance().url(GOODS_PATH).mapBody(params).asSingle(GoodsBean.class);
    }

    public static Single<GiftGoodsBean> getGiftGoods(List<Long> giftIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("giftIds", giftIds);
        return ApiClient2.instance().url(GIFT_GOODS_PATH).mapBody(params).asSingle(GiftGoodsBean.class);
    }
}
