/*
 * Requests the dresses of the given users for one dress type, sending both as a JSON body with the
 * keys userIds and type, and parses the answer into the dress InfoBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.dress.beans.InfoBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrapper for the dresses of users, of one type.
 */
public final class UserDressApi {

    public static final String INFO_PATH = "/api/user/dress/info";

    public static Single2<InfoBean> getInfo(List<Long> userIds, int dressType) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userIds", userIds);
        body.put("type", dressType);
        return ApiClient2.getInstance().request(INFO_PATH).body(new Gson().toJson(body)).parse(InfoBean.class);
    }
}
