/*
 * Builds world-chat requests through ApiClient2. History and users send a parameter map, the two
 * gift calls send a JSON body made by gift, and join sends neither. parse is typed to the bean,
 * and parseResponse to the ApiResponse wrapper used by the gift calls and join.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.world.beans.BagGiftBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.GiftBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.JoinBean;
import ai.whisper.center.http.modules.business.moliao.im.world.beans.MessageHistoryBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the world chat: joining, its history, its users and gifts sent in it.
 */
public final class WorldApi {

    public static final String HISTORY_PATH = "/api/im/world/history";
    public static final String BAG_GIFT_PATH = "/api/im/world/bag_gift";
    public static final String GIFT_PATH = "/api/im/world/gift";
    public static final String USERS_PATH = "/api/im/world/users";
    public static final String JOIN_PATH = "/api/im/world/join";

    /** A null lastId asks for the newest page. */
    public static Single2<MessageHistoryBean> getMessageHistory(@Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // The key is put even when lastId is null, so the map then holds a null value under
        // lastId.
        params.put("lastId", lastId);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().request(HISTORY_PATH).params(params).parse(MessageHistoryBean.class);
    }

    /** Sends giftNum of the bag's gift to each user. */
    public static Single2<ApiResponse<BagGiftBean>> sendBagGift(List<Long> userIds, long giftId, long giftNum) {
        // Differs from sendGift only in its path and result bean; both share the same body.
        return ApiClient2.getInstance().request(BAG_GIFT_PATH).body(gift(userIds, giftId, giftNum)).parseResponse(BagGiftBean.class);
    }

    /** Buys and sends giftNum of the gift to each user. */
    public static Single2<ApiResponse<GiftBean>> sendGift(List<Long> userIds, long giftId, long giftNum) {
        return ApiClient2.getInstance().request(GIFT_PATH).body(gift(userIds, giftId, giftNum)).parseResponse(GiftBean.class);
    }

    /**
     * gender, pageNo and pageSize are sent as given; no range is checked here.
     */
    public static Single2<UserIdListBean> getUsers(int gender, int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().request(USERS_PATH).params(params).parse(UserIdListBean.class);
    }

    public static Single2<ApiResponse<JoinBean>> join() {
        return ApiClient2.getInstance().request(JOIN_PATH).parseResponse(JoinBean.class);
    }

    /**
     * A call with userIds [7, 9], giftId 3 and giftNum 2 becomes one JSON object with keys
     * userIds, giftId and giftNum. A new Gson is made per call, and the HashMap does not fix the
     * order of keys in the text.
     */
    private static String gift(List<Long> userIds, long giftId, long giftNum) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userIds", userIds);
        body.put("giftId", giftId);
        body.put("giftNum", giftNum);
        return new Gson().toJson(body);
    }
}
