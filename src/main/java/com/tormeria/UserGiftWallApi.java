/*
 * Requests one user's gift-wall info, sending the id as the userId param and parsing the answer
 * into the gift-wall InfoBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.giftwall.beans.InfoBean;

import java.util.HashMap;

/**
 * Static wrapper for a user's gift-wall info.
 */
public final class UserGiftWallApi {

    public static final String PATH = "/api/user/giftwall/info";

    public static Single2<InfoBean> getInfo(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(PATH).params(params).parse(InfoBean.class);
    }
}
