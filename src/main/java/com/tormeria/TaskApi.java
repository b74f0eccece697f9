/*
 * Static wrappers for the user task endpoints. Each builds an ApiClient2 request to one path
 * constant and returns a Single2 of the parsed bean. claimReward and fetchTaskLog send parameters.
 * claimReward uses executeResponse, so its result comes wrapped in ApiResponse instead of being
 * the bare bean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.base.user.task.beans.ListBean;
import ai.whisper.center.http.modules.base.user.task.beans.RewardBean;
import ai.whisper.center.http.modules.base.user.task.beans.StateBean;
import ai.whisper.center.http.modules.base.user.task.beans.TaskLogBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class TaskApi {

    public static final String LIST_PATH = "/api/user/task/list";

    public static final String REWARD_PATH = "/api/user/task/reward";

    public static final String STATE_PATH = "/api/user/task/state";

    public static final String LOG_PATH = "/api/user/task/log";

    public static Single2<ListBean> fetchTaskList() {

        return  ApiClient2.getInstance().path(LIST_PATH).execute(ListBean.class);
    }

    public static Single2<ApiResponse<RewardBean>> claimReward(long taskId) {

        HashMap<String, Object> params = new HashMap<>();

        // The task id is the only parameter sent with the reward request.
        params.put("taskId", taskId);

        return ApiClient2.getInstance().path(REWARD_PATH).params(params).executeResponse(RewardBean.class);
    }

    public static Single2<StateBean> fetchTaskState() {
        return ApiClient2.getInstance().path(STATE_PATH).execute(StateBean.class);
    }

    public static Single2<TaskLogBean> fetchTaskLog(@Nullable Long lastId, int pageSize) {

        var params = new HashMap<String, Object>();

        // When lastId is null, no lastId parameter is sent at all; pageSize is always sent.
        if (lastId != null) {
            params.put("lastId", lastId);
        }

        params.put("pageSize", pageSize);

        return ApiClient2.getInstance().path(LOG_PATH).params(params).execute(TaskLogBean.class);
    }

}
