/*
 * Builds the photo-list request. The user id is the only parameter, sent as userId, and the answer
 * is parsed into ListBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.photo.beans.ListBean;

import java.util.HashMap;

/**
 * Static wrapper for a user's photo-list info.
 */
public final class UserPhotoApi {

    public static final String PATH = "/api/user/photo/user_list";

    public static Single2<ListBean> getList(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(PATH).params(params).parse(ListBean.class);
    }
}
