/*
 * Static calls to the moment endpoints through ApiClient2. Create and find send a JSON body, and
 * the others send form parameters. find, recommend and listByUser go through saveUsers, which
 * stores the authors of the returned moments with ClubManager before the result is handed on.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.CreateBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.CreateParamsBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.DeleteBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.FindBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.LikeBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moments (contents): publish, delete, like, look up by id, the recommended feed and the moments
 * of one user.
 */
public class ContentApi {
    public static final String createUrl = "/api/content/create";

    /**
     * The params bean is sent as the JSON body.
     */
    public static Single<CreateBean> create(CreateParamsBean params) {
        return ApiClient2.newRequest().path(createUrl)
                .body(new Gson().toJson(params))
                .asBean(CreateBean.class);
    }

    public static final String deleteUrl = "/api/content/delete";

    /**
     * Returns the whole ApiResponse envelope rather than just the bean.
     */
    public static Single<ApiResponse<DeleteBean>> delete(long contentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        return ApiClient2.newRequest().path(deleteUrl)
                .params(params)
                .asResponse(DeleteBean.class);
    }

    public static final String likeUrl = "/api/content/like";

    /**
     * like = false is sent as isLike false, which undoes a like.
     */
    public static Single<ApiResponse<LikeBean>> like(long contentId, boolean like) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("isLike", like);
        return ApiClient2.newRequest().path(likeUrl)
                .params(params)
                .asResponse(LikeBean.class);
    }

    public static final String findUrl = "/api/content/find";

    /**
     * Content ids are sent as a JSON array body.
     */
    public static Single<FindBean> find(List<Long> contentIds) {
        return saveUsers(ApiClient2.newRequest().path(findUrl)
                .body(new Gson().toJson(contentIds))
                .asBean(FindBean.class));
    }

    public static final String recommendUrl = "/api/content/recommend";

    /**
     * pageNo and pageSize are sent as given, without checks.
     */
    public static Single<FindBean> recommend(int pageNo, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return saveUsers(ApiClient2.newRequest().path(recommendUrl)
                .params(params)
                .asBean(FindBean.class));
    }

    public static final String listUrl = "/api/content/list";

    /**
     * startId is sent as "lastId" only when non-null.
     */
    public static Single<FindBean> listByUser(long userId, @Nullable Long startId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if (null != startId) {
            params.put("lastId", startId);
        }
        params.put("pageSize", pageSize);
        return saveUsers(ApiClient2.newRequest().path(listUrl)
                .params(params)
                .asBean(FindBean.class));
    }

    /**
     * The authors of the returned moments are saved, deduplicated by userId.
     */
    static Single<FindBean> saveUsers(Single<FindBean> source) {
        return source.flatMap(findBean -> {
            // Null or empty contents skip the save and pass the bean on unchanged.
            if (findBean.getContents() == null || findBean.getContents().length == 0) {
                return Single.just(findBean);
            }
            // Moments by users 5, 5 and 7 give two entries; a later moment replaces the earlier
            // entry for the same userId.
            final Map<Object, TUser> users = new HashMap<>();
            for (DetailBean content : findBean.getContents()) {
                TUser user = content.getUser();
                users.put(user.getUserId(), user);
            }
            // Emits the original findBean only after the save finishes; the save's own result is
            // dropped.
            return ClubManager.getInstance()
                    .saveUsers(new ArrayList<>(users.values()))
                    .map(b -> findBean);
        });
    }
}
