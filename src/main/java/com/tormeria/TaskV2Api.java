package com.tormeria;

import ai.whisper.center.http.modules.base.user.taskv2.beans.ListBean;
import ai.whisper.center.http.modules.base.user.taskv2.beans.RewardBean;

import java.util.HashMap;

public class TaskV2Api {

    public static final String TASK_LIST_PATH = "/api/user/task_v2/list";

    public static final String TASK_REWARD_PATH = "/api/user/task_v2/reward";

    /**
     * 获取任务列表
     */
    public static Single2<ListBean> getTaskList(){
        // The list is parsed directly as ListBean, with no ApiResponse wrapper.
        return ApiClient2.getInstance().request(TASK_LIST_PATH).toSingle(ListBean.class);
    }

    /**
     * 领取任务奖励
     */
    public static Single2<ApiResponse<RewardBean>> claimReward(long taskId){
        // The id is sent under the key "taskId". The reward arrives wrapped in ApiResponse through
        // parseResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("taskId", taskId);
        return ApiClient2.getInstance().request(TASK_REWARD_PATH).params(params).parseResponse(RewardBean.class);
    }
}
