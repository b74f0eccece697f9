/*
 * Builds the profile's moment requests with ApiClient2.newRequest(). Each call sets a path and a
 * parameter map, then maps the reply with asBean and returns an unstarted Single. The two list
 * calls page by id: the caller passes null for the first page and later a start id, which is sent
 * as "lastId" together with pageSize.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.moment.content.beans.CountBean;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.HomeBean;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.LikeListBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

/**
 * The moments side of a user's home: the summary shown on the profile, the moment count, who
 * liked a moment and the moments of followed users.
 */
public class HomeApi {
    public static final String homeUrl = "/api/content/home/home";

    /**
     * getHome and getCount send the same single userId parameter and differ only in path and reply
     * bean.
     */
    public static Single<HomeBean> getHome(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.newRequest().path(homeUrl)
                .params(params)
                .asBean(HomeBean.class);
    }

    public static final String countUrl = "/api/content/home/count";

    public static Single<CountBean> getCount(long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.newRequest().path(countUrl)
                .params(params)
                .asBean(CountBean.class);
    }

    public static final String likesUrl = "/api/content/home/likes";

    /**
     * startId is sent as "lastId" only when non-null.
     */
    public static Single<LikeListBean> getLikeList(long contentId, @Nullable Long startId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        if (null != startId) {
            params.put("lastId", startId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.newRequest().path(likesUrl)
                .params(params)
                .asBean(LikeListBean.class);
    }

    public static final String focusUrl = "/api/content/home/focus";

    /**
     * Unlike getLikeList, this call has no content id; the page is chosen only by lastId and
     * pageSize.
     */
    public static Single<FocusBean> getFocusPage(@Nullable Long startId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        if (null != startId) {
            params.put("lastId", startId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.newRequest().path(focusUrl)
                .params(params)
                .asBean(FocusBean.class);
    }

    /** A page of moments of followed users. */
    @Keep
    public static class FocusBean {
        private List<DetailBean> contents;

        public List<DetailBean> getContents() {
            return contents;
        }
    }
}
