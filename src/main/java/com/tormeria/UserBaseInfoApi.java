/*
 * Static request builders for the base-info endpoints. Each call starts a new request for a fixed
 * path on ApiClient2, adds either a JSON body or a params map when it has input, and parses the
 * answer into the given type. Nothing is cached here.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.baseinfo.beans.UsersInfoBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for the users' base info: looked up by id or name, and the small requests of
 * the base-info module.
 */
public final class UserBaseInfoApi {

    public static final String USERS_BY_IDS_PATH = "/api/user/baseinfo/users";
    public static final String USERS_BY_NAMES_PATH = "/api/user/baseinfo/usersByNames";
    public static final String SUBMIT_REQUEST_PATH = "/api/user/baseinfo/request";
    public static final String EMPTY_PATH = "/api/user/baseinfo/empty";
    public static final String CONFIG_PATH = "/api/user/baseinfo/config";
    public static final String AID_PATH = "/api/user/baseinfo/aid";

    public static Single2<UsersInfoBean> getUsersByIds(List<Long> userIds) {
        HashMap<String, Object> body = new HashMap<>();
        // The ids go inside a wrapper object, so for ids 1 and 2 the body is {"userIds":[1,2]},
        // not a bare array.
        body.put("userIds", userIds);
        return ApiClient2.getInstance().request(USERS_BY_IDS_PATH).body(new Gson().toJson(body)).parse(UsersInfoBean.class);
    }

    public static Single2<UsersInfoBean> getUsersByNames(List<String> usernames) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("usernames", usernames);
        return ApiClient2.getInstance().request(USERS_BY_NAMES_PATH).body(new Gson().toJson(body)).parse(UsersInfoBean.class);
    }

    public static Single2<Object> submitRequest(SubmitRequestDto request) {
        // The whole DTO is serialized with Gson as the body.
        return ApiClient2.getInstance().request(SUBMIT_REQUEST_PATH).body(new Gson().toJson(request)).parse(Object.class);
    }

    public static Single2<Object> fetchEmptyResult() {
        return ApiClient2.getInstance().request(EMPTY_PATH).parse(Object.class);
    }

    /**
     * The answer is parsed as a raw HashMap, so callers read its keys themselves.
     */
    public static Single2<HashMap> fetchRawConfig() {
        return ApiClient2.getInstance().request(CONFIG_PATH).parse(HashMap.class);
    }

    public static Single2<HashMap> getAidInfo(String aid) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the lookups above, the aid travels in params rather than in a JSON body.
        params.put("aid", aid);
        return ApiClient2.getInstance().request(AID_PATH).params(params).parse(HashMap.class);
    }
}
