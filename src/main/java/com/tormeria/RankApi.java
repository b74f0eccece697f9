package com.tormeria;

import ai.whisper.center.http.modules.base.user.level.beans.RankListBean;

import java.util.HashMap;

/**
 * Static wrapper for the wealth rank of the given period type.
 */
public class RankApi {

    public static final String RANK_LIST_PATH = "/api/user/rank/wealth";

    public static Single<RankListBean> getRankList(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        return ApiClient2.instance().url(RANK_LIST_PATH).params(params).asSingle(RankListBean.class);
    }
}
