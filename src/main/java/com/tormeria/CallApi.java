/*
 * Builds the client requests for the call flow: each static method fills in a request for one path
 * constant, hands it to the shared ApiClient2 instance and returns a Single2 of the parsed result.
 * Two encodings are used: some methods pass a HashMap through params(), and others serialize an
 * org.json JSONObject and send it through body(). Methods that return ApiResponse use
 * parseResponse(), so the caller gets a wrapper around the bean, while the rest use parse() and
 * get the bean itself. No state is kept between calls, and each method works independently of the
 * others.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.call.beans.AgreeBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.ApplyBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.ApplyVideoBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.ApplyVideoVariableBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.BackBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.CancelBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.CancelVideoBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.DetectFaceBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.EndBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.IntimacyBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.PriceBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.RandomVideoMatchUserBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.RefuseBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.RefuseVideoCountBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallApi {
    /**
     * Each path is relative, is passed unchanged to ApiClient2.request(), and is used by exactly
     * one method below.
     */
    public static final String callApplyPath = "/api/chat/call/apply";
    public static final String callBackPath = "/api/chat/call/back";
    public static final String callApplyVideoVariablePath = "/api/chat/call/apply/video/variable";
    public static final String callCancelVideoPath = "/api/chat/call/cancel/video";
    // 视频通话
    public static final String callApplyVideoPath = "/api/chat/call/apply/video";
    public static final String callCancelPath = "/api/chat/call/cancel";
    // 同意
    public static final String callAgreePath = "/api/chat/call/agree";
    // 拒绝
    public static final String callRefusePath = "/api/chat/call/refuse";
    // 结束
    public static final String callEndPath = "/api/chat/call/end";
    // 检测人脸
    public static final String callDetectFacePath = "/api/chat/call/detect_face";
    /**
     * Used by noFace(), which sends the same callId body as detectFace() and parses the reply into
     * the same DetectFaceBean type.
     */
    public static final String callNoFacePath = "/api/chat/call/no_face";
    // 取亲密度
    public static final String callIntimacyPath = "/api/chat/call/intimacy";
    // 视频拒绝次数配置
    public static final String callRefuseVideoCountPath = "/api/chat/call/refuse_video_count";
    /**
     * Requested by randomVideoMatchUser() with an empty JSON object as the body.
     */
    public static final String callRandomVideoMatchUserPath = "/api/chat/call/random/video_match_user";
    /**
     * Queried by userId in price(), whereas callPriceNowPath is queried by callId in priceNow();
     * both replies parse into PriceBean.
     */
    public static final String callPricePath = "/api/chat/call/price";
    // 获取实时价钱
    public static final String callPriceNowPath = "/api/chat/call/price/now";
    /**
     * All five key constants hold the same string; the methods below write their keys as literals
     * instead.
     */
    public static final String applyUserIdKey = "userId";
    public static final String backUserIdKey = "userId";
    public static final String applyVideoUserIdKey = "userId";
    public static final String intimacyUserIdKey = "userId";
    public static final String priceUserIdKey = "userId";

    //<editor-fold desc="CallApi --> agree">
    public static Single2<AgreeBean> agree(long callId, long userId) {
        // Form-style request: both ids go into a HashMap passed to params() instead of a JSON
        // body, and the reply parses straight into AgreeBean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        params.put("userId", userId);
        return ApiClient2.getInstance().request(callAgreePath).params(params).parse(AgreeBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> apply">
    public static Single2<ApplyBean> apply(long userId, int type, Integer price) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        // A null price is left out, so only userId and type are sent; a value such as 30 is added
        // under the key price.
        if (price != null) {
            params.put("price", price);
        }
        return ApiClient2.getInstance().request(callApplyPath).params(params).parse(ApplyBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> applyVideo">
    /**
     * 申请视频
     */
    public static Single2<ApplyVideoBean> applyVideo(long notifyId, long userId) {
        // JSONObject.put declares the checked JSONException, so a failure is returned as
        // Single2.error(e) and no request is made; the other JSON-body methods follow the same
        // pattern.
        JSONObject object = new JSONObject();
        try {
            object.put("notifyId", notifyId);
            object.put("userId", userId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        // notifyId and userId are serialized into one JSON string and sent as the request body.
        return ApiClient2.getInstance().request(callApplyVideoPath).body(object.toString()).parse(ApplyVideoBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> applyVideoVariable">
    public static Single2<ApplyVideoVariableBean> applyVideoVariable(long userId) {
        JSONObject object = new JSONObject();
        try {
            // Only userId is put into the JSON body.
            object.put("userId", userId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callApplyVideoVariablePath).body(object.toString())
                .parse(ApplyVideoVariableBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> back">
    public static Single2<BackBean> back(long targetUserId, int callType, Integer price) {
        JSONObject object = new JSONObject();
        try {
            // The target user's id goes under the key userId and the call type under the key type;
            // as in apply(), price is sent only when it is non-null.
            object.put("userId", targetUserId);
            object.put("type", callType);
            if (price != null) {
                object.put("price", price);
            }
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callBackPath).body(object.toString()).parse(BackBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> cancel">
    public static Single2<ApiResponse<CancelBean>> cancel(long callId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("callId", callId);
        // parseResponse() gives the caller the ApiResponse wrapper around CancelBean rather than
        // the bean alone.
        return ApiClient2.getInstance().request(callCancelPath).params(params)
                .parseResponse(CancelBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> cancelVideo">
    /**
     * 取消视频
     */
    public static Single2<ApiResponse<CancelVideoBean>> cancelVideo(long notifyId) {
        JSONObject object = new JSONObject();
        try {
            // Keyed by notifyId, the same key that applyVideo() sends, not by callId.
            object.put("notifyId", notifyId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callCancelVideoPath).body(object.toString())
                .parseResponse(CancelVideoBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> detectFace">
    public static Single2<ApiResponse<DetectFaceBean>> detectFace(long callId) {
        JSONObject object = new JSONObject();
        try {
            // The call is identified by callId in a JSON body, and the reply is wrapped in
            // ApiResponse.
            object.put("callId", callId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callDetectFacePath).body(object.toString())
                .parseResponse(DetectFaceBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> end">
    public static Single2<ApiResponse<EndBean>> end(long callId) {
        HashMap<String, Object> params = new HashMap<>();
        // Same shape as cancel() and refuse(): one callId form parameter and an
        // ApiResponse-wrapped result.
        params.put("callId", callId);
        return ApiClient2.getInstance().request(callEndPath).params(params)
                .parseResponse(EndBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> priceNow">
    public static Single2<PriceBean> priceNow(long callId) {
        JSONObject object = new JSONObject();
        try {
            // Asks for the price of a running call by callId, while price() asks by userId.
            object.put("callId", callId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callPriceNowPath).body(object.toString()).parse(PriceBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> intimacy">
    public static Single2<IntimacyBean> intimacy(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the target userId is sent, and the reply parses directly into IntimacyBean.
        params.put("userId", userId);
        return ApiClient2.getInstance().request(callIntimacyPath).params(params).parse(IntimacyBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> noFace">
    public static Single2<ApiResponse<DetectFaceBean>> noFace(long callId) {
        JSONObject object = new JSONObject();
        try {
            object.put("callId", callId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callNoFacePath).body(object.toString())
                .parseResponse(DetectFaceBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> price">
    public static Single2<PriceBean> price(long userId) {
        JSONObject object = new JSONObject();
        try {
            // Unlike priceNow(), this request is keyed by userId in the JSON body.
            object.put("userId", userId);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(callPricePath).body(object.toString()).parse(PriceBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> randomVideoMatchUser">
    public static Single2<RandomVideoMatchUserBean> randomVideoMatchUser() {
        // No fields are added, so the body is the empty JSON object {}.
        JSONObject object = new JSONObject();
        return ApiClient2.getInstance().request(callRandomVideoMatchUserPath).body(object.toString())
                .parse(RandomVideoMatchUserBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> refuse">
    public static Single2<ApiResponse<RefuseBean>> refuse(long callId) {
        HashMap<String, Object> params = new HashMap<>();
        // callId is sent as a form parameter, as in cancel() and end().
        params.put("callId", callId);
        return ApiClient2.getInstance().request(callRefusePath).params(params)
                .parseResponse(RefuseBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="CallApi --> refuseVideoCount">
    /**
     * 视频拒绝次数配置
     */
    public static Single2<RefuseVideoCountBean> refuseVideoCount() {
        // Like randomVideoMatchUser(), it takes no arguments and sends an empty JSON object.
        JSONObject object = new JSONObject();
        return ApiClient2.getInstance().request(callRefuseVideoCountPath).body(object.toString())
                .parse(RefuseVideoCountBean.class);
    }
    //</editor-fold>

}
