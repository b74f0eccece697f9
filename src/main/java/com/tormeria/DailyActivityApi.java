/*
 * Wraps the two daily gift sale calls of ApiClient2. The info call sends no body and maps the
 * answer to GiftSaleInfoBean. The buy call wraps the gift list under a "gifts" key, serialises it
 * with Gson and keeps the response envelope around GiftSaleBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleBean;
import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleInfoBean;
import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleParamBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the daily gift sale.
 */
public class DailyActivityApi {

    public static final String GIFT_SALE_INFO_PATH = "/api/activity/gift_sale/info";
    public static final String GIFT_SALE_BUY_PATH = "/api/activity/gift_sale/buy";

    public static Single<GiftSaleInfoBean> getGiftSaleInfo() {
        return ApiClient2.instance().url(GIFT_SALE_INFO_PATH).asSingle(GiftSaleInfoBean.class);
    }

    /**
     * The gifts (id and count each) are sent as a JSON body.
     */
    public static Single<ApiResponse<GiftSaleBean>> buyGiftSale(List<GiftSaleParamBean> gifts) {
        // The body is an object of the form {"gifts":[...]}, not the bare list.
        HashMap<String, Object> body = new HashMap<>();
        body.put("gifts", gifts);
        return ApiClient2.instance().url(GIFT_SALE_BUY_PATH).body(new Gson().toJson(body)).asResponse(GiftSaleBean.class);
    }
}
