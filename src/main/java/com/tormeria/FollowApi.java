/*
 * Builds the two follow requests through the shared ApiClient2. changeFocus sends userId and
 * status as params and parses the reply as a plain Object. queryFocusState sends the id list as a
 * JSON body and parses the reply into an IsFocusBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.follow.beans.IsFocusBean;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for following users.
 */
public final class FollowApi {

    public static final String CHANGE_PATH = "/api/user/follow/change";
    public static final String IS_FOCUS_PATH = "/api/user/follow/isFocus";

    /**
     * status 0 follows the user, 1 stops following (callers pass 1 when already following).
     */
    public static Single2<Object> changeFocus(long userId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("status", status);
        return ApiClient2.getInstance().request(CHANGE_PATH).params(params).parse(Object.class);
    }

    public static Single2<IsFocusBean> queryFocusState(List<Long> userIds) {
        HashMap<String, Object> body = new HashMap<>();
        // Gson turns this map into a body such as {"userIds":[3,7]}, with the id list kept in
        // order.
        body.put("userIds", userIds);
        return ApiClient2.getInstance().request(IS_FOCUS_PATH).body(new Gson().toJson(body)).parse(IsFocusBean.class);
    }
}
