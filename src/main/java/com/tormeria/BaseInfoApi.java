/*
 * Posts the user id list under the key userIds to the types endpoint through ApiClient2 and parses
 * the reply into one TypeBean for the whole list.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans.TypeBean;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrapper for the account types of the given users.
 */
public class BaseInfoApi {

    public static final String TYPES_PATH = "/api/user/baseinfo/types";

    public static Single<TypeBean> getTypes(List<Long> userIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        return ApiClient2.instance().url(TYPES_PATH).mapBody(params).asSingle(TypeBean.class);
    }
}
