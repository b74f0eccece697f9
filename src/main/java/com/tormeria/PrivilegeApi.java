package com.tormeria;

import ai.whisper.center.http.modules.base.user.privilege.beans.ConfigsBean;

/**
 * Static wrapper for the privilege config endpoint.
 */
public final class PrivilegeApi {

    public static final String CONFIGS_PATH = "/api/user/privilege/configs";

    public static Single2<ConfigsBean> configs() {
        return ApiClient2.getInstance().request(CONFIGS_PATH).parse(ConfigsBean.class);
    }
}
