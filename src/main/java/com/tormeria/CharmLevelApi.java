package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.charmLevel.beans.ConfigsBean;

/**
 * Static wrapper for the charm level config endpoint.
 */
public final class CharmLevelApi {

    public static final String CONFIGS_PATH = "/api/user/charm_level/configs";

    public static Single2<ConfigsBean> configs() {
        return ApiClient2.getInstance().request(CONFIGS_PATH).parse(ConfigsBean.class);
    }
}
