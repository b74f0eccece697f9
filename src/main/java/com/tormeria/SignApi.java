/*
 * Calls the two daily sign-in endpoints through the shared ApiClient2 with no parameters.
 * fetchSignInfo yields the InfoBean itself, while signIn uses asResponse and yields the SignInBean
 * wrapped in an ApiResponse.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.sign.bean.InfoBean;
import ai.whisper.center.http.modules.base.user.sign.bean.SignInBean;

/**
 * Static wrappers for the daily sign-in.
 */
public class SignApi {

    public static final String INFO_PATH = "/api/user/sign/info";
    public static final String SIGN_IN_PATH = "/api/user/sign/sign_in";

    public static Single<InfoBean> fetchSignInfo() {
        return ApiClient2.instance().url(INFO_PATH).asSingle(InfoBean.class);
    }

    public static Single<ApiResponse<SignInBean>> signIn() {
        return ApiClient2.instance().url(SIGN_IN_PATH).asResponse(SignInBean.class);
    }
}
