/*
 * Wraps the like endpoints. Each method builds a JSON request body, POSTs it through the shared
 * ApiClient2 instance and returns a Single2 of the parsed reply. sendLike keeps the ApiResponse
 * wrapper, while the two queries parse the bare bean. A JSONException while building a body
 * becomes an error Single2 instead of being thrown to the caller.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.hall.like.beans.CountBean;
import ai.whisper.center.http.modules.business.moliao.hall.like.beans.LikeBean;
import ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusBean;
import ai.whisper.center.http.modules.business.moliao.hall.like.beans.StatusParamBean;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeApi {
    /**
     * 点赞类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LikeType {
    }

    /**
     * These are the values meant for the type argument of sendLike, which is marked with the
     * source-only LikeType annotation.
     */
    public static final int LIKE_TYPE_0 = 0;
    public static final int LIKE_TYPE_1 = 1;
    public static final int LIKE_TYPE_2 = 2;
    public static final int LIKE_TYPE_3 = 3;

    public static final String LIKE_PATH = "/api/center/like";
    public static final String LIKE_STATUS_PATH = "/api/center/like/status";
    public static final String LIKE_COUNT_PATH = "/api/center/like/count";

    /**
     * 发送点赞
     */
    public static Single2<ApiResponse<LikeBean>> sendLike(long userId, @LikeType int type, String url) {
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId);
            body.put("type", type);
            body.put("url", url);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance()
                .post(LIKE_PATH)
                .setBody(body.toString())
                .asApiResponse(LikeBean.class);
    }

    /**
     * 点赞查询
     */
    public static Single2<StatusBean> getLikeStatuses(List<StatusParamBean> param) {
        // Gson serializes the list, so the body is a JSON array of the parameter objects rather
        // than a JSON object.
        return ApiClient2.getInstance()
                .post(LIKE_STATUS_PATH)
                .setBody(new Gson().toJson(param))
                .asSingle(StatusBean.class);
    }

    /**
     * 点赞数查询
     */
    public static Single2<CountBean> getLikeCount(long userId) {
        // The body carries only the userId field.
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance()
                .post(LIKE_COUNT_PATH)
                .setBody(body.toString())
                .asSingle(CountBean.class);
    }
}
