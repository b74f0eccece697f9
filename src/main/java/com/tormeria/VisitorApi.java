/*
 * Five visit endpoints called through ApiClient2, each built with a new parameter map when it
 * takes parameters. getInfo and getList parse the reply straight into their bean. updateTime,
 * visit and resetNewVisitors return the reply wrapped in ApiResponse of their bean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.visit.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.ListBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.ResetNewVisitorsBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.TimeBean;
import ai.whisper.center.http.modules.business.moliao.user.visit.beans.VisitBean;

import java.util.HashMap;

/**
 * Static wrappers for profile visits: recording a visit and its length, and the user's visitors.
 */
public final class VisitorApi {

    public static final String INFO_PATH = "/api/user/visit/info";
    public static final String TIME_PATH = "/api/user/visit/time";
    public static final String VISIT_PATH = "/api/user/visit/visit";
    public static final String RESET_NEW_PATH = "/api/user/visit/reset_new";
    public static final String LIST_PATH = "/api/user/visit/list";

    public static Single2<InfoBean> getInfo() {
        // VisitorCountManager.fetchVisitorCount reads this reply for the new-visitor count and the
        // visitors' ids.
        return ApiClient2.getInstance().request(INFO_PATH).parse(InfoBean.class);
    }

    /** How long (ms) the user stayed on userId's profile. */
    public static Single2<ApiResponse<TimeBean>> updateTime(long userId, long time) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // time is sent as given with no check; for example, 90000 for a stay of a minute and a
        // half.
        params.put("time", time);
        return ApiClient2.getInstance().request(TIME_PATH).params(params).parseResponse(TimeBean.class);
    }

    public static Single2<ApiResponse<VisitBean>> visit(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.getInstance().request(VISIT_PATH).params(params).parseResponse(VisitBean.class);
    }

    public static Single2<ApiResponse<ResetNewVisitorsBean>> resetNewVisitors() {
        // Takes no arguments and sends no parameter map.
        return ApiClient2.getInstance().request(RESET_NEW_PATH).parseResponse(ResetNewVisitorsBean.class);
    }

    public static Single2<ListBean> getList(int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // Paging values go out unchanged; nothing here fixes whether pages count from 0 or 1.
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.getInstance().request(LIST_PATH).params(params).parse(ListBean.class);
    }
}
