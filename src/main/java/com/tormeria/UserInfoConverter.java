package com.tormeria;

import ai.whisper.center.http.HttpResponseBean;
import ai.whisper.center.http.modules.base.user.baseinfo.beans.UsersInfoBean;

/**
 * The users' info out of a whole envelope: its data when the server answered success, else the
 * server's error.
 */
public final class UserInfoConverter {

    public static UsersInfoBean toUsersInfo(HttpResponseBean<UsersInfoBean> response) {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCode(), response.getMessage());
        }
        return response.getData();
    }
}
