package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.vip.beans.PrivilegesBean;

/**
 * Static wrapper for the privileges of each VIP level.
 */
public class VipApi {

    public static final String PRIVILEGES_PATH = "/api/user/vip/privileges";

    public static Single<PrivilegesBean> getPrivileges() {
        return ApiClient2.instance().url(PRIVILEGES_PATH).asSingle(PrivilegesBean.class);
    }
}
