package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.level.beans.ConfigsBean;

/**
 * Static wrapper for the wealth level config endpoint.
 */
public final class LevelApi {

    public static final String CONFIGS_PATH = "/api/user/level/configs";

    public static Single2<ConfigsBean> configs() {
        return ApiClient2.getInstance().request(CONFIGS_PATH).parse(ConfigsBean.class);
    }
}
