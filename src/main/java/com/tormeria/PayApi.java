/*
 * Builds the two pay requests on ApiClient2's shared instance and returns each as a Single. The
 * channel list is parsed straight into ChannelsBean, while the order-result notice is wrapped in
 * ApiResponse.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.paywithdraw.pay.beans.ChannelsBean;
import ai.whisper.center.http.modules.base.paywithdraw.pay.beans.NotifyBean;

import java.util.HashMap;

/**
 * Static wrappers for the pay channels and for telling the server how a pay order ended.
 */
public class PayApi {

    public static final String CHANNELS_PATH = "/api/pay/channels";
    public static final String NOTIFY_PATH = "/api/pay/notify";

    public static Single<ChannelsBean> getChannels() {
        return ApiClient2.instance().url(CHANNELS_PATH).asSingle(ChannelsBean.class);
    }

    public static Single<ApiResponse<NotifyBean>> notifyOrder(long orderId, int orderState) {
        HashMap<String, Object> params = new HashMap<>();
        // Both values go out as request params under these exact keys.
        params.put("orderId", orderId);
        params.put("orderState", orderState);
        return ApiClient2.instance().url(NOTIFY_PATH).params(params).asResponse(NotifyBean.class);
    }
}
