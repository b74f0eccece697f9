/*
 * Builds the two virtual-mall requests through ApiClient2, each from a new parameter map.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.SubmitOrderBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsBean;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the virtual mall: its goods and buying them with coins.
 */
public class VirtualMallApi {

    public static final String GOODS_PATH = "/api/virtual_mall/goods";
    public static final String SUBMIT_ORDER_PATH = "/api/virtual_mall/submit_order";

    public static Single<GoodsBean> getGoods(List<? extends Number> shopIds) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole id list goes in as one value under "shopIds" and is handed over through
        // mapBody, whereas submitOrder uses params.
        params.put("shopIds", shopIds);
        return ApiClient2.instance().url(GOODS_PATH).mapBody(params).asSingle(GoodsBean.class);
    }

    /**
     * A null attributionUserId is left out.
     */
    public static Single<SubmitOrderBean> submitOrder(long goodsId, int count, @Nullable Long attributionUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("count", count);
        if (attributionUserId != null) {
            params.put("attributionUserId", attributionUserId);
        }
        // goodsId and count are always sent; for example, submitOrder(7, 2, null) sends only those
        // two keys.
        return ApiClient2.instance().url(SUBMIT_ORDER_PATH).params(params).asSingle(SubmitOrderBean.class);
    }
}
