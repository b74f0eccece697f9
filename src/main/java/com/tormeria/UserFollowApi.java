/*
 * Builds paged requests for a user's fans and follows, which share one parameter set, and a single
 * request for the follow info of one target user.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.follow.beans.FocusInfoBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for a user's followers and follows.
 */
public final class UserFollowApi {

    public static final String FANS_PATH = "/api/user/follow/fans";
    public static final String FOCUSES_PATH = "/api/user/follow/focuses";
    public static final String FOCUS_INFO_PATH = "/api/user/follow/info";

    /** A null lastRecordId asks for the first page. */
    public static Single2<FollowFansBean> getFans(long targetUserId, @Nullable Long lastRecordId, int pageSize) {
        return ApiClient2.getInstance().request(FANS_PATH).params(page(targetUserId, lastRecordId, pageSize)).parse(FollowFansBean.class);
    }

    /**
     * Pages the same way as getFans, with the same three params.
     */
    public static Single2<FollowFocusesBean> getFocuses(long targetUserId, @Nullable Long lastRecordId, int pageSize) {
        return ApiClient2.getInstance().request(FOCUSES_PATH).params(page(targetUserId, lastRecordId, pageSize)).parse(FollowFocusesBean.class);
    }

    public static Single2<FocusInfoBean> getFocusInfo(long targetUserId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        // Unlike the paged calls, only targetUserId is sent.
        return ApiClient2.getInstance().request(FOCUS_INFO_PATH).params(params).parse(FocusInfoBean.class);
    }

    /**
     * Shared by getFans and getFocuses, so both send targetUserId, lastRecordId and pageSize.
     * lastRecordId is put even when null, and pageSize is not checked.
     */
    private static HashMap<String, Object> page(long targetUserId, @Nullable Long lastRecordId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("targetUserId", targetUserId);
        params.put("lastRecordId", lastRecordId);
        params.put("pageSize", pageSize);
        return params;
    }
}
