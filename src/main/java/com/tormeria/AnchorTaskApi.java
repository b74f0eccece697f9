/*
 * Builds each request as a map of query parameters and sends it through a fresh ApiClient2
 * request. The list and log calls read the envelope's data as a bean. The reward call keeps the
 * data wrapped, so a missing reward is not an error.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.anchor.beans.TaskListBean;
import ai.whisper.center.http.modules.business.voice.room.anchor.beans.TaskLogBean;
import ai.whisper.center.http.modules.business.voice.room.anchor.beans.TaskRewardBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for a room owner's tasks: the list, the reward log and claiming a reward.
 */
public class AnchorTaskApi {

    public static final String LIST_PATH = "/api/voiceroom/anchor_task/list";
    public static final String LOGS_PATH = "/api/voiceroom/anchor_task/logs";
    public static final String REWARD_PATH = "/api/voiceroom/anchor_task/reward";

    public static Single<TaskListBean> getTaskList(long roomId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // asSingle turns missing data into an empty TaskListBean instead of failing.
        return ApiClient2.instance().url(LIST_PATH).params(params).asSingle(TaskListBean.class);
    }

    /**
     * A null lastId asks for the first page.
     */
    public static Single<TaskLogBean> getTaskLogs(long roomId, @Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // Leaving the key out marks the first page; ApiClient2 would drop a null value anyway.
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.instance().url(LOGS_PATH).params(params).asSingle(TaskLogBean.class);
    }

    public static Single<ApiResponse<TaskRewardBean>> receiveReward(long roomId, long taskId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("taskId", taskId);
        // asResponse yields ApiResponse.empty when the server returns no data, so callers must
        // check hasValue.
        return ApiClient2.instance().url(REWARD_PATH).params(params).asResponse(TaskRewardBean.class);
    }
}
