package com.tormeria;

import ai.whisper.center.http.modules.business.im.iminfo.beans.LoginInfoBean;

/**
 * Static wrapper for the IM login info endpoint.
 */
public final class LoginInfoApi {

    public static final String LOGIN_INFO_PATH = "/api/im/info/login";

    public static Single2<LoginInfoBean> fetchLoginInfo() {
        return ApiClient2.getInstance().request(LOGIN_INFO_PATH).parse(LoginInfoBean.class);
    }
}
