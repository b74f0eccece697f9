/*
 * Builds requests for the user reputation endpoints on the shared ApiClient2 instance, each
 * setting a path, optional parameters and the bean type the reply is parsed into, and returning
 * the result as a Single2.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.reputation.beans.ConfigBean;
import ai.whisper.center.http.modules.base.user.reputation.beans.InfoBean;
import ai.whisper.center.http.modules.base.user.reputation.beans.WithdrawBean;
import ai.whisper.center.http.modules.base.user.reputation.beans.WithdrawLogBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class ReputationApi {

    public static final String INFO_PATH = "/api/user/reputation/info";
    public static final String CONFIG_PATH = "/api/user/reputation/config";
    public static final String WITHDRAW_LOG_PATH = "/api/user/reputation/withdraw_log";
    public static final String WITHDRAW_PATH = "/api/user/reputation/withdraw";

    public static Single2<InfoBean> fetchInfo() {
        return ApiClient2.getInstance().path(INFO_PATH).parse(InfoBean.class);
    }

    public static Single2<ConfigBean> fetchConfig() {
        return ApiClient2.getInstance().path(CONFIG_PATH).parse(ConfigBean.class);
    }

    /**
     * pageSize is always sent; a null lastId leaves its key out of the parameter map entirely
     * rather than sending a null value.
     */
    public static Single2<WithdrawLogBean> fetchWithdrawLog(int pageSize, @Nullable Long lastId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize);
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        return ApiClient2.getInstance().path(WITHDRAW_LOG_PATH).params(params).parse(WithdrawLogBean.class);
    }

    /**
     * Unlike the other calls, parseResponse yields the whole ApiResponse wrapped around
     * WithdrawBean; level is the only parameter sent.
     */
    public static Single2<ApiResponse<WithdrawBean>> fetchWithdraw(int level) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("level", level);
        return ApiClient2.getInstance().path(WITHDRAW_PATH).params(params).parseResponse(WithdrawBean.class);
    }
}
