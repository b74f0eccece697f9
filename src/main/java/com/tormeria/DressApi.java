/*
 * Builds a one-entry parameter map with key type and sends it to LIST_PATH through ApiClient2,
 * parsing the reply as a ListBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.dress.beans.ListBean;

import java.util.HashMap;

/**
 * Static wrapper for the user's dresses of one type.
 */
public final class DressApi {

    public static final String LIST_PATH = "/api/user/dress/list";

    public static Single2<ListBean> fetchDressList(int dressType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", dressType);
        return ApiClient2.getInstance().request(LIST_PATH).params(params).parse(ListBean.class);
    }
}
