/*
 * Wraps the user-setting endpoints, all sent as POST requests through the shared ApiClient2
 * instance. The getters send an empty JSON object, {}, and parse the bare bean with asSingle. The
 * setters send one boolean under the allow key and parse through asApiResponse, so callers also
 * get the response wrapper. Every method returns a Single2 without throwing, and a JSONException
 * from building a body is delivered as that Single2's error.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.im.setting.beans.MatchBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ContentNotificationBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.OppositeSexRecommendBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowGuardBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowLevelInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowMedalInfoBean;
import ai.whisper.center.http.modules.business.moliao.user.setting.beans.ShowPositionBean;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi {
    /**
     * Paths ending in info are used by the getters with an empty body; the others take an allow
     * flag.
     */
    public static final String INFO_PATH = "/api/user/setting/info";
    public static final String SHOW_LEVEL_PATH = "/api/user/setting/show_level";
    public static final String POSITION_PATH = "/api/user/setting/position";
    /**
     * setPosition writes POSITION_PATH and getPositionInfo reads this one; the two differ only by
     * the /info suffix.
     */
    public static final String POSITION_INFO_PATH = "/api/user/setting/position/info";
    public static final String SHOW_MEDAL_PATH = "/api/user/setting/show_medal";
    public static final String SHOW_LEVEL_INFO_PATH = "/api/user/setting/show_level/info";
    public static final String SHOW_MEDAL_INFO_PATH = "/api/user/setting/show_medal/info";
    public static final String CONTENT_NOTIFICATION_PATH = "/api/user/setting/content_notification";
    public static final String OPPOSITE_SEX_RECOMMEND_PATH = "/api/user/setting/opposite_sex_recommend";
    public static final String SHOW_GUARD_PATH = "/api/user/setting/show_guard";

    /**
     * 获取定位显示信息
     */
    public static Single2<ShowPositionBean> getPositionInfo() {
        // The body is the text {} rather than nothing, so the request still carries a JSON object.
        return ApiClient2.getInstance()
                .post(POSITION_INFO_PATH)
                .setBody(new JSONObject().toString())
                .asSingle(ShowPositionBean.class);
    }

    /**
     * 获取等级显示信息
     */
    public static Single2<ShowLevelInfoBean> getShowLevelInfo() {
        // This sends the same empty-object body as getPositionInfo; only the path and the parsed
        // ShowLevelInfoBean differ.
        return ApiClient2.getInstance()
                .post(SHOW_LEVEL_INFO_PATH)
                .setBody(new JSONObject().toString())
                .asSingle(ShowLevelInfoBean.class);
    }


    /**
     * 获取徽章显示信息
     */
    public static Single2<ShowMedalInfoBean> getShowMedalInfo() {
        return ApiClient2.getInstance()
                .post(SHOW_MEDAL_INFO_PATH)
                .setBody(new JSONObject().toString())
                .asSingle(ShowMedalInfoBean.class);
    }

    /**
     * 设置是否显示徽章
     */
    public static Single2<ApiResponse<MatchBean>> setShowMedal(boolean allow) {
        JSONObject body = new JSONObject();
        try {
            body.put("allow", allow);
        } catch (JSONException e) {
            // put is declared to throw the checked JSONException, so it is caught here and
            // returned as an error Single2 before any request is made.
            return Single2.error(e);
        }
        // The reply is parsed as MatchBean, the same type used by setShowLevel and setPosition.
        // The guard, recommend and notification setters each use their own bean.
        return ApiClient2.getInstance()
                .post(SHOW_MEDAL_PATH)
                .setBody(body.toString())
                .asApiResponse(MatchBean.class);
    }

    /**
     * 设置是否显示等级
     */
    public static Single2<ApiResponse<MatchBean>> setShowLevel(boolean allow) {
        JSONObject body = new JSONObject();
        try {
            body.put("allow", allow);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        // This uses the same body shape as setShowMedal and differs only in the path.
        return ApiClient2.getInstance()
                .post(SHOW_LEVEL_PATH)
                .setBody(body.toString())
                .asApiResponse(MatchBean.class);
    }

    /**
     * 设置是否显示位置
     */
    public static Single2<ApiResponse<MatchBean>> setPosition(boolean allow) {
        JSONObject body = new JSONObject();
        try {
            body.put("allow", allow);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        // This uses POSITION_PATH, not POSITION_INFO_PATH, which getPositionInfo reads from.
        return ApiClient2.getInstance()
                .post(POSITION_PATH)
                .setBody(body.toString())
                .asApiResponse(MatchBean.class);
    }

    /**
     * 获取个人用户设置的状态信息
     */
    public static Single2<InfoBean> getInfo() {
        return ApiClient2.getInstance()
                .post(INFO_PATH)
                .setBody(new JSONObject().toString())
                .asSingle(InfoBean.class);
    }

    /**
     * 设置是否显示守护
     */
    public static Single2<ApiResponse<ShowGuardBean>> setShowGuard(boolean allow) {
        JSONObject body = new JSONObject();
        try {
            body.put("allow", allow);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        // Unlike the three MatchBean setters, this reply is parsed as ShowGuardBean.
        return ApiClient2.getInstance()
                .post(SHOW_GUARD_PATH)
                .setBody(body.toString())
                .asApiResponse(ShowGuardBean.class);
    }

    /**
     * 设置是否允许异性推荐
     */
    public static Single2<ApiResponse<OppositeSexRecommendBean>> setOppositeSexRecommend(boolean allow) {
        JSONObject body = new JSONObject();
        try {
            body.put("allow", allow);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        // The reply is parsed as OppositeSexRecommendBean inside the ApiResponse wrapper.
        return ApiClient2.getInstance()
                .post(OPPOSITE_SEX_RECOMMEND_PATH)
                .setBody(body.toString())
                .asApiResponse(OppositeSexRecommendBean.class);
    }

    /**
     * 设置是否允许内容通知
     */
    public static Single2<ApiResponse<ContentNotificationBean>> setContentNotification(boolean allow) {
        JSONObject body = new JSONObject();
        try {
            body.put("allow", allow);
        } catch (JSONException e) {
            return Single2.error(e);
        }
        // The reply is parsed as ContentNotificationBean inside the ApiResponse wrapper.
        return ApiClient2.getInstance()
                .post(CONTENT_NOTIFICATION_PATH)
                .setBody(body.toString())
                .asApiResponse(ContentNotificationBean.class);
    }
}
