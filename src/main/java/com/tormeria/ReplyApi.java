/*
 * Static wrappers for the reply endpoints, each building an ApiClient2 request from a path
 * constant and a parameter map, or a JSON body for find, and decoding the reply as a bean or
 * ApiResponse. find and list also collect the users attached to the returned replies, deduplicated
 * by user id, and save them through ClubManager before emitting the original bean. The caller
 * therefore receives the bean only after that save succeeds.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.moment.reply.beans.CreateBean;
import ai.whisper.center.http.modules.business.voice.moment.reply.beans.DeleteBean;
import ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.moment.reply.beans.FindBean;
import ai.whisper.center.http.modules.business.voice.moment.reply.beans.LikeBean;
import ai.whisper.center.http.modules.business.voice.moment.reply.beans.ListBean;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplyApi {
    public static final String createUrl = "/api/content/reply/create";

    /**
     * A null replyId leaves the replyId key out of the params rather than sending it as null.
     */
    public static Single<CreateBean> create(long commentId, @Nullable Long replyId, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        if (null != replyId) {
            params.put("replyId", replyId);
        }
        params.put("content", content);
        return ApiClient2.newRequest().path(createUrl)
                .params(params)
                .asBean(CreateBean.class);
    }

    public static final String deleteUrl = "/api/content/reply/delete";

    /**
     * Unlike create, this returns the whole ApiResponse wrapper instead of only the bean; like
     * does the same.
     */
    public static Single<ApiResponse<DeleteBean>> delete(long replyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("replyId", replyId);
        return ApiClient2.newRequest().path(deleteUrl)
                .params(params)
                .asResponse(DeleteBean.class);
    }

    public static final String findUrl = "/api/content/reply/find";
    /**
     * The id list is sent as a JSON array body instead of form params.
     */
    public static Single<FindBean> find(List<Long> replyIds) {
        return ApiClient2.newRequest().path(findUrl)
                .body(new Gson().toJson(replyIds))
                .asBean(FindBean.class)
                .flatMap(findBean -> {
                    // With no replies the bean is emitted at once and no user save is made.
                    if (findBean.getReplies().length == 0) {
                        return Single.just(findBean);
                    }

                    // Keyed by user id so a user who wrote several replies is saved once; a later
                    // reply's user object replaces an earlier one with the same id.
                    final Map<Object, TUser> users = new HashMap<>();
                    for (DetailBean reply : findBean.getReplies()) {
                        TUser user = reply.getUser();
                        users.put(user.getUserId(), user);
                    }
                    ArrayList<TUser> userList = new ArrayList<>(users.values());
                    // The save result itself is discarded, but a failed save fails the whole
                    // Single.
                    return ClubManager.getInstance()
                            .saveUsers(userList)
                            .map(b -> findBean);
                });
    }

    public static final String likeUrl = "/api/content/reply/like";
    /**
     * The boolean is sent as isLike, so this one endpoint carries both values.
     */
    public static Single<ApiResponse<LikeBean>> like(long replyId, boolean like) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("replyId", replyId);
        params.put("isLike", like);
        return ApiClient2.newRequest().path(likeUrl)
                .params(params)
                .asResponse(LikeBean.class);
    }

    public static final String listUrl = "/api/content/reply/list";

    /**
     * Pages the replies of a comment with pageSize set to count; startReplyId is sent as lastId,
     * and a null value omits the key, as for the first page.
     */
    public static Single<ListBean> list(long commentId, @Nullable Long startReplyId, int count) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentId);
        if (null != startReplyId) {
            params.put("lastId", startReplyId);
        }
        params.put("pageSize", count);
        return ApiClient2.newRequest().path(listUrl)
                .params(params)
                .asBean(ListBean.class)
                .flatMap(listBean -> {
                    if (listBean.getReplies().length == 0) {
                        return Single.just(listBean);
                    }

                    final Map<Object, TUser> userMap = new HashMap<>();
                    for (DetailBean reply : listBean.getReplies()) {
                        TUser user = reply.getUser();
                        userMap.put(user.getUserId(), user);
                        // Unlike find, the target user of each reply is saved too when present; a
                        // target with the same id as an author overwrites that map entry.
                        if (reply.getTarget() != null) {
                            userMap.put(reply.getTarget().getUserId(), reply.getTarget());
                        }
                    }
                    ArrayList<TUser> userList = new ArrayList<>(userMap.values());
                    return ClubManager.getInstance()
                            .saveUsers(userList)
                            .map(b -> listBean);
                });
    }
}
