package com.tormeria;

import ai.whisper.center.http.modules.base.user.alipay.beans.InfoBean;

/**
 * Static wrapper for the user's Alipay account info.
 */
public final class AlipayApi {

    public static final String INFO_PATH = "/api/user/alipay/info";

    public static Single2<InfoBean> fetchAlipayInfo() {
        return ApiClient2.getInstance().request(INFO_PATH).parse(InfoBean.class);
    }
}
