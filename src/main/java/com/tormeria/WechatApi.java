/*
 * Builds each WeChat-card request through ApiClient2 from a path constant, an optional parameter
 * map and one of two parsers. asSingle is typed to the bean itself, and asResponse to ApiResponse
 * of the bean; asResponse is used by updateSetting and invite. Calls that take a userId share the
 * map built by userParams.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.HaveBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.InviteBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.PurchaseBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.SettingBean;
import ai.whisper.center.http.modules.business.moliao.user.wechat.beans.ViewBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for the WeChat card: the own setting, and another user's card (whether it is
 * set, asking for it, buying and viewing it).
 */
public class WechatApi {

    public static final String INFO_PATH = "/api/user/wechat/info";
    public static final String UPDATE_SETTING_PATH = "/api/user/wechat/update_setting";
    public static final String HAVE_PATH = "/api/user/wechat/have";
    public static final String INVITE_PATH = "/api/user/wechat/invite";
    public static final String PURCHASE_PATH = "/api/user/wechat/purchase";
    public static final String VIEW_PATH = "/api/user/wechat/view";

    public static Single<InfoBean> getInfo() {
        return ApiClient2.instance().url(INFO_PATH).asSingle(InfoBean.class);
    }

    /**
     * A null wechat is left out, so only the price changes.
     */
    public static Single<ApiResponse<SettingBean>> updateSetting(@Nullable String wechat, long price) {
        // A new map is built on each call, so no parameters carry over between requests.
        HashMap<String, Object> params = new HashMap<>();
        if (wechat != null) {
            params.put("wechat", wechat);
        }
        // price is always sent, boxed as a Long; for example, updateSetting(null, 50) sends only
        // price 50.
        params.put("price", price);
        return ApiClient2.instance().url(UPDATE_SETTING_PATH).params(params).asResponse(SettingBean.class);
    }

    public static Single<HaveBean> have(long userId) {
        return ApiClient2.instance().url(HAVE_PATH).params(userParams(userId)).asSingle(HaveBean.class);
    }

    public static Single<ApiResponse<InviteBean>> invite(long userId) {
        return ApiClient2.instance().url(INVITE_PATH).params(userParams(userId)).asResponse(InviteBean.class);
    }

    public static Single<PurchaseBean> purchase(long userId) {
        return ApiClient2.instance().url(PURCHASE_PATH).params(userParams(userId)).asSingle(PurchaseBean.class);
    }

    public static Single<ViewBean> view(long userId) {
        return ApiClient2.instance().url(VIEW_PATH).params(userParams(userId)).asSingle(ViewBean.class);
    }

    /**
     * Builds a fresh one-entry map holding userId, used by have, invite, purchase and view.
     */
    private static HashMap<String, Object> userParams(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return params;
    }
}
