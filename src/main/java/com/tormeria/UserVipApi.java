package com.tormeria;

import ai.whisper.center.http.modules.base.user.vip.beans.InfoBean;

import java.util.HashMap;

/**
 * Static wrapper for a user's VIP state; a user who never was VIP has no data.
 */
public final class UserVipApi {

    public static final String INFO_PATH = "/api/user/vip/info";

    public static Single2<ApiResponse<InfoBean>> getInfo(long targetUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        return ApiClient2.getInstance().request(INFO_PATH).params(params).parseResponse(InfoBean.class);
    }
}
