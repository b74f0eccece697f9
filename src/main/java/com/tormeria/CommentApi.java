/*
 * Builds moment comment requests through ApiClient2.newRequest, giving each one a path and either
 * a parameter map or a JSON body. create, find and list use asBean and yield only the bean, while
 * delete and like use asResponse and yield the ApiResponse wrapper. find and list both parse into
 * FindBean, so a lookup by ids and a page of a moment share one result type.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.moment.comment.beans.CreateBean;
import ai.whisper.center.http.modules.business.voice.moment.comment.beans.DeleteBean;
import ai.whisper.center.http.modules.business.voice.moment.comment.beans.FindBean;
import ai.whisper.center.http.modules.business.voice.moment.comment.beans.LikeBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * Comments on moments: create, delete, like, look up by id and list the comments of a moment.
 */
public class CommentApi {
    public static final String createUrl = "/api/content/comment/create";

    public static Single<CreateBean> create(long contentId, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("content", content);
        // The moment id goes under contentId and the text under content, so these keys differ from
        // the method's argument names.
        return ApiClient2.newRequest().path(createUrl)
                .params(params)
                .asBean(CreateBean.class);
    }

    public static final String deleteUrl = "/api/content/comment/delete";

    public static Single<ApiResponse<DeleteBean>> delete(long commentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        return ApiClient2.newRequest().path(deleteUrl)
                .params(params)
                .asResponse(DeleteBean.class);
    }

    public static final String likeUrl = "/api/content/comment/like";

    public static Single<ApiResponse<LikeBean>> like(long commentId, boolean like) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("isLike", like);
        return ApiClient2.newRequest().path(likeUrl)
                .params(params)
                .asResponse(LikeBean.class);
    }

    public static final String findUrl = "/api/content/comment/find";

    /**
     * Comment ids are sent as a JSON array body.
     */
    public static Single<FindBean> find(List<Long> commentIds) {
        // Gson writes the list as a plain JSON array, for example [12,15]. An empty list gives []
        // and a null list gives the text null.
        return ApiClient2.newRequest().path(findUrl)
                .body(new Gson().toJson(commentIds))
                .asBean(FindBean.class);
    }

    public static final String listUrl = "/api/content/comment/list";

    /**
     * startCommentId is sent as "lastId" only when non-null.
     */
    public static Single<FindBean> list(long contentId, @Nullable Long startCommentId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        if (null != startCommentId) {
            params.put("lastId", startCommentId);
        }
        params.put("pageSize", pageSize);
        // Example: list(7, null, 20) sends {contentId: 7, pageSize: 20}, and list(7, 40L, 20) also
        // adds lastId: 40.
        return ApiClient2.newRequest().path(listUrl)
                .params(params)
                .asBean(FindBean.class);
    }
}
