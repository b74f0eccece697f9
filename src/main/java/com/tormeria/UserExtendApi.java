/*
 * Requests the extended info of several users at once, sending the ids wrapped as
 * {"userIds":[...]} in a JSON body and parsing the answer into ExtendBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans.ExtendBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrapper for the users' extended info.
 */
public final class UserExtendApi {

    public static final String EXTEND_PATH = "/api/user/baseinfo/extend";

    public static Single2<ExtendBean> getExtendInfos(List<Long> userIds) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("userIds", userIds);
        return ApiClient2.getInstance().request(EXTEND_PATH).body(new Gson().toJson(body)).parse(ExtendBean.class);
    }
}
