/*
 * Builds one request per common endpoint through the shared ApiClient2 instance and returns a
 * Single2 of the parsed reply. Arguments are sent either as a params map (banners, SMS notice) or
 * as a JSON body (close state). The other endpoints send none. smsTz is smsTzForUser with no uid.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.base.common.beans.ActivateBean;
import ai.whisper.center.http.modules.base.base.common.beans.BannersBean;
import ai.whisper.center.http.modules.base.base.common.beans.CaptchaBean;
import ai.whisper.center.http.modules.base.base.common.beans.CloseStateBean;
import ai.whisper.center.http.modules.base.base.common.beans.LoginParam;
import ai.whisper.center.http.modules.base.base.common.beans.SmsTzBean;
import ai.whisper.center.http.modules.base.base.common.beans.WxPriceBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Static wrappers for the common endpoints of the base module: activation, banners, captcha,
 * account close state, customer service, SMS notices and the WeChat price.
 */
public final class BaseCommonApi {

    public static final String ACTIVATE_PATH = "/api/common/activate";
    public static final String BANNERS_PATH = "/api/common/banners";
    public static final String CAPTCHA_PATH = "/api/common/captcha";
    public static final String CLOSE_STATE_PATH = "/api/common/close_state";
    public static final String CUSTOMER_SERVICE_PATH = "/api/common/customer_service";
    public static final String SMS_TZ_PATH = "/api/common/sms_tz";
    public static final String WX_PRICE_PATH = "/api/common/wx_price";

    public static Single2<ApiResponse<ActivateBean>> activate() {
        // Only this endpoint is parsed with parseResponse, so callers get the ApiResponse wrapper
        // around ActivateBean rather than the bare bean the other methods return.
        return ApiClient2.getInstance().request(ACTIVATE_PATH).parseResponse(ActivateBean.class);
    }

    public static Single2<BannersBean> banners(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The type is put into the map every time, boxed as an Integer, including zero.
        return ApiClient2.getInstance().request(BANNERS_PATH).params(params).parse(BannersBean.class);
    }

    public static Single2<CaptchaBean> captcha() {
        return ApiClient2.getInstance().request(CAPTCHA_PATH).parse(CaptchaBean.class);
    }

    /**
     * The login parameters are sent as the JSON body.
     */
    public static Single2<CloseStateBean> closeState(LoginParam loginParam) {
        // A new Gson is made on each call. A null loginParam serializes to the JSON text null
        // rather than failing here.
        return ApiClient2.getInstance().request(CLOSE_STATE_PATH).body(new Gson().toJson(loginParam)).parse(CloseStateBean.class);
    }

    public static Single2<CustomerServiceBean> customerService() {
        return ApiClient2.getInstance().request(CUSTOMER_SERVICE_PATH).parse(CustomerServiceBean.class);
    }

    public static Single2<SmsTzBean> smsTz() {
        return smsTzForUser(null);
    }

    /**
     * A null uid asks for the notice of the logged-in user.
     */
    public static Single2<SmsTzBean> smsTzForUser(@Nullable Long uid) {
        HashMap<String, Object> params = new HashMap<>();
        // Only a non-null uid is put, so smsTz sends an empty params map.
        if (uid != null) {
            params.put("uid", uid);
        }
        return ApiClient2.getInstance().request(SMS_TZ_PATH).params(params).parse(SmsTzBean.class);
    }

    public static Single2<WxPriceBean> wxPrice() {
        return ApiClient2.getInstance().request(WX_PRICE_PATH).parse(WxPriceBean.class);
    }
}
