/*
 * Builds heartbeat requests on the shared ApiClient2 instance. Single-user calls put userId in the
 * parameter map through user, while the two list calls send the JSON string from users as the
 * request body. Most replies are parsed straight into their bean; sendGift and updateGreeting use
 * parseResponse and so hand back the whole ApiResponse wrapping the bean. Each method only returns
 * the pending Single2.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.BatchBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.CountBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.GiftBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.GreetingBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.GreetingUpdateBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.HeartbeatBean;
import ai.whisper.center.http.modules.business.moliao.hall.heartbeat.beans.StatusBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for heartbeats (likes between users), their counts and states, the greeting that
 * goes with them and the heartbeat gift.
 */
public final class HeartbeatApi {

    public static final String HEARTBEAT_PATH = "/api/hall/heartbeat";
    public static final String COUNT_PATH = "/api/hall/heartbeat/count";
    public static final String STATUS_PATH = "/api/hall/heartbeat/status";
    public static final String BATCH_PATH = "/api/hall/heartbeat/batch";
    public static final String GIFT_PATH = "/api/hall/heartbeat/gift";
    public static final String GREETING_PATH = "/api/hall/heartbeat/greeting";
    public static final String GREETING_UPDATE_PATH = "/api/hall/heartbeat/greeting/update";

    public static Single2<HeartbeatBean> heartbeat(long userId) {
        return ApiClient2.getInstance().request(HEARTBEAT_PATH).params(user(userId)).parse(HeartbeatBean.class);
    }

    public static Single2<CountBean> getCount(long userId) {
        return ApiClient2.getInstance().request(COUNT_PATH).params(user(userId)).parse(CountBean.class);
    }

    public static Single2<StatusBean> getStatus(List<Long> userIds) {
        // Status and batch post the same body shape and differ only in path and reply bean.
        return ApiClient2.getInstance().request(STATUS_PATH).body(users(userIds)).parse(StatusBean.class);
    }

    public static Single2<BatchBean> getBatch(List<Long> userIds) {
        return ApiClient2.getInstance().request(BATCH_PATH).body(users(userIds)).parse(BatchBean.class);
    }

    public static Single2<ApiResponse<GiftBean>> sendGift(long userId, long giftId) {
        // user returns a fresh map, so adding giftId here does not affect other calls; the request
        // carries userId and giftId.
        HashMap<String, Object> params = user(userId);
        params.put("giftId", giftId);
        return ApiClient2.getInstance().request(GIFT_PATH).params(params).parseResponse(GiftBean.class);
    }

    public static Single2<GreetingBean> getGreeting() {
        return ApiClient2.getInstance().request(GREETING_PATH).parse(GreetingBean.class);
    }

    /**
     * The text is sent as the "greeting" parameter exactly as given, with no trimming or length
     * check here.
     */
    public static Single2<ApiResponse<GreetingUpdateBean>> updateGreeting(String greeting) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("greeting", greeting);
        return ApiClient2.getInstance().request(GREETING_UPDATE_PATH).params(params).parseResponse(GreetingUpdateBean.class);
    }

    private static HashMap<String, Object> user(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return params;
    }

    /**
     * The list goes under one key and Gson writes it as a JSON array: ids 7 and 9 give
     * {"userIds":[7,9]}, and an empty list gives {"userIds":[]}.
     */
    private static String users(List<Long> userIds) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userIds", userIds);
        return new Gson().toJson(body);
    }
}
