/*
 * Builds requests for user-related server endpoints through the shared ApiClient2 instance and
 * returns each one as a Single2 of the parsed bean. Most methods put query values into a HashMap
 * passed to params. submitFeedback instead sends a JSON string body and parses into an ApiResponse
 * wrapper. The class also holds nine int constants and a source-retained annotation.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.common.beans.BanListBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BanStateBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BindPhoneState;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.BlockListBean;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.CallFreeSetting;
import ai.whisper.center.http.modules.business.moliao.user.common.beans.FeedbackBean;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {

    /**
     * Each path constant is used by exactly one method below.
     */
    public static final String BAN_LIST_PATH = "/api/user/ban/list";
    public static final String BLOCK_LIST_PATH = "/api/user/block/list";
    public static final String BAN_STATE_PATH = "/api/user/ban/state";
    public static final String BIND_PHONE_STATE_PATH = "/api/user/phone/bindstate";
    public static final String FEEDBACK_PATH = "/api/user/feedback";
    public static final String CALL_FREE_SETTING_PATH = "/api/user/call/free/setting";
    public static final String ONLINE_YS_LIST_PATH = "/api/online/ysList";
    public static final String ANCHOR_USERS_PATH = "/api/voiceroom/anchor/users";

    /**
     * pageNo and pageSize are sent unchanged; no range checks happen here, so paging limits are
     * left to the server.
     */
    public static Single2<BanListBean> fetchBanList(int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().url(BAN_LIST_PATH).params(params).parseAs(BanListBean.class);
    }

    /**
     * The whole list goes into the map as one value, not one entry per id, and its encoding is
     * left to ApiClient2.
     */
    public static Single2<BanStateBean> fetchBanState(List<Long> userIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        return ApiClient2.getInstance().url(BAN_STATE_PATH).params(params).parseAs(BanStateBean.class);
    }

    /**
     * Same paging parameters as fetchBanList, but sent to the block-list path.
     */
    public static Single2<BlockListBean> fetchBlockList(int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().url(BLOCK_LIST_PATH).params(params).parseAs(BlockListBean.class);
    }

    /**
     * An empty params map is still passed, so the request carries no parameters.
     */
    public static Single2<CallFreeSetting> fetchCallFreeSetting() {
        HashMap<String, Object> params = new HashMap<>();
        return ApiClient2.getInstance().url(CALL_FREE_SETTING_PATH).params(params).parseAs(CallFreeSetting.class);
    }

    /**
     * content is put as given. The images and contact keys are left out entirely when null, while
     * an empty images list still sends an empty array.
     */
    public static Single2<ApiResponse<FeedbackBean>> submitFeedback(int type, String content, @Nullable List<String> images, @Nullable String contact) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("content", content);
            if (images != null) {
                JSONArray jsonArray = new JSONArray();
                for (String image : images) {
                    jsonArray.put(image);
                }
                jsonObject.put("images", jsonArray);
            }
            if (contact != null) {
                jsonObject.put("contact", contact);
            }
        } catch (JSONException e) {
            // A JSONException becomes a failed Single2 rather than being thrown, so callers
            // receive it through the returned Single2's error path.
            return Single2.error(e);
        }
        // Unlike the other methods, this uses body() with the serialized JSON instead of params(),
        // and parseResponse wraps FeedbackBean in ApiResponse.
        return ApiClient2.getInstance().url(FEEDBACK_PATH).body(jsonObject.toString()).parseResponse(FeedbackBean.class);
    }

    public static Single2<BindPhoneState> fetchBindPhoneState() {
        HashMap<String, Object> params = new HashMap<>();
        return ApiClient2.getInstance().url(BIND_PHONE_STATE_PATH).params(params).parseAs(BindPhoneState.class);
    }

    /**
     * Adds userId to the paging parameters, and the response is parsed as BlockListBean, the same
     * type fetchBlockList uses.
     */
    public static Single2<BlockListBean> fetchYsList(int pageNo, int pageSize, long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("userId", userId);
        return ApiClient2.getInstance().url(ONLINE_YS_LIST_PATH).params(params).parseAs(BlockListBean.class);
    }

    /**
     * The voice-room anchor users.
     */
    public static Single2<ai.whisper.center.http.modules.business.voice.room.anchor.beans.UsersBean> getUsers() {
        // No params call is made here, unlike the parameterless fetch methods, which pass an empty
        // map.
        return ApiClient2.getInstance().url(ANCHOR_USERS_PATH)
                .parseAs(ai.whisper.center.http.modules.business.voice.room.anchor.beans.UsersBean.class);
    }

    /**
     * Nine sequential constants from 0 through 8; nothing in this class reads them.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int VALUE_4 = 4;
    public static final int VALUE_5 = 5;
    public static final int VALUE_6 = 6;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8 = 8;

    /**
     * SOURCE retention means the compiler discards the annotation, so it is invisible to
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ApiMarker {
    }
}
