/*
 * Builds each intimacy request through the shared ApiClient2 instance. A method fills a HashMap
 * with its parameters, names one of the path constants and asks for the answer parsed into that
 * request's bean class, returning a Single2 of the bean. Methods without arguments skip the params
 * step. No state is kept between calls, and each call builds a fresh map and request.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.baseinfo.beans.IntimacyBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.GuardOthersBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.GuardSelfBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.LevelConfigBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.RankListBean;
import ai.whisper.center.http.modules.business.moliao.user.intimacy.beans.ShowGuardBean;

import java.util.HashMap;
import java.util.List;

/**
 * Static wrappers for intimacy between users: level config, guards, payout and ranks.
 */
public final class IntimacyApi {

    public static final String LEVEL_CONFIG_PATH = "/api/user/intimacy/level/config";
    public static final String GUARD_OTHERS_PATH = "/api/user/intimacy/guard/others";
    public static final String GUARD_SELF_PATH = "/api/user/intimacy/guard/self";
    public static final String SHOW_GUARD_PATH = "/api/user/intimacy/guard/show";
    public static final String PAYOUT_PATH = "/api/user/intimacy/payout";
    public static final String RANK_LIST_PATH = "/api/user/intimacy/rank/list";
    public static final String QUERY_PATH = "/api/user/intimacy/query";

    /** The logged-in user's intimacy with each of the users. */
    public static Single2<IntimacyBean> queryIntimacy(List<Long> userIds) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole list goes in as one value under userIds; how a list is encoded is left to
        // ApiClient2.
        params.put("userIds", userIds);
        return ApiClient2.getInstance().request(QUERY_PATH).params(params).parse(IntimacyBean.class);
    }

    /**
     * Takes no arguments, so the request is built without a params call.
     */
    public static Single2<LevelConfigBean> getLevelConfig() {
        return ApiClient2.getInstance().request(LEVEL_CONFIG_PATH).parse(LevelConfigBean.class);
    }

    /** The users the logged-in user guards. */
    public static Single2<GuardOthersBean> getGuardOthers(int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // pageNo and pageSize are passed as given with no check here, so zero or negative values
        // reach the request unchanged.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().request(GUARD_OTHERS_PATH).params(params).parse(GuardOthersBean.class);
    }

    /** The users who guard userId. */
    public static Single2<GuardSelfBean> getGuardSelf(long userId, int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // userId chooses whose guards are listed, unlike getGuardOthers, which sends no user id at
        // all.
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().request(GUARD_SELF_PATH).params(params).parse(GuardSelfBean.class);
    }

    public static Single2<ShowGuardBean> getShowGuard(long userId) {
        // Same single-userId pattern as getGuardSelf without paging, and the same as getPayout
        // apart from path and bean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(SHOW_GUARD_PATH).params(params).parse(ShowGuardBean.class);
    }

    public static Single2<IntimacyPayoutBean> getPayout(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(PAYOUT_PATH).params(params).parse(IntimacyPayoutBean.class);
    }

    public static Single2<RankListBean> getRankList(int type) {
        HashMap<String, Object> params = new HashMap<>();
        // type is sent as a plain int; which ranking each value selects is not defined in this
        // class.
        params.put("type", type);
        return ApiClient2.getInstance().request(RANK_LIST_PATH).params(params).parse(RankListBean.class);
    }
}
