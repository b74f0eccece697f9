/*
 * Builds request parameters for three shop endpoints and passes them to the shared ApiClient2
 * instance, which returns a Single of the bean class given to asSingle. Each method puts its
 * arguments into a fresh HashMap under fixed keys, adds an optional id only when it is non-null,
 * and sends the map to one of the path constants.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.ExchangeBean;
import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.PayOrderBean;
import ai.whisper.center.http.modules.base.paywithdraw.virtualmall.beans.SubmitOrderBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for shop orders: submitting an order, paying it through a pay channel, and
 * redeeming an exchange code.
 */
public class ShopApi {

    /**
     * Relative paths passed to ApiClient2.url; each wrapper method below uses exactly one of them.
     */
    public static final String SUBMIT_ORDER_PATH = "/api/shop/submit_order";
    public static final String PAY_ORDER_PATH = "/api/shop/pay_order";
    public static final String EXCHANGE_PATH = "/api/shop/exchange";

    /**
     * A null attributionUserId is left out.
     */
    public static Single<SubmitOrderBean> submitOrder(long goodsId, int count, @Nullable Long attributionUserId) {
        // The primitive goodsId and count are boxed as Long and Integer when put into the map, so
        // both keys are present on every call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsId", goodsId);
        params.put("count", count);
        if (attributionUserId != null) {
            params.put("attributionUserId", attributionUserId);
        }
        return ApiClient2.instance().url(SUBMIT_ORDER_PATH).params(params).asSingle(SubmitOrderBean.class);
    }

    /**
     * A null couponId is left out.
     */
    public static Single<PayOrderBean> createPayOrder(String packageName, long orderId, int channelId, @Nullable Long couponId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        // orderId is the id from a submitted order; nothing here checks that it exists before the
        // pay request is built.
        params.put("orderId", orderId);
        params.put("channelId", channelId);
        if (couponId != null) {
            params.put("couponId", couponId);
        }
        return ApiClient2.instance().url(PAY_ORDER_PATH).params(params).asSingle(PayOrderBean.class);
    }

    public static Single<ExchangeBean> exchange(String code) {
        HashMap<String, Object> params = new HashMap<>();
        // HashMap accepts null values, so a null code is put into the map as is rather than left
        // out.
        params.put("code", code);
        return ApiClient2.instance().url(EXCHANGE_PATH).params(params).asSingle(ExchangeBean.class);
    }
}
