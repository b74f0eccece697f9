package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

/**
 * Static wrapper for the app's dictionaries (tags, attributes and other pick lists).
 */
public final class DicsApi {

    public static final String DICS_PATH = "/api/common/dics";

    public static Single2<DicsBean> getDics() {
        return ApiClient2.getInstance().request(DICS_PATH).parse(DicsBean.class);
    }
}
