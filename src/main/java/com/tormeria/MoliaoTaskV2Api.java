/*
 * Builds task requests against four relative paths through the shared ApiClient2 instance, each
 * returning a Single2 of the parsed bean. taskList() and taskListV2() send no parameters.
 * taskReward() sends taskId as a form-style map, and taskInfo() sends taskId in a JSON body whose
 * reply parses into ListV2Bean.TaskBean.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListBean;
import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.ListV2Bean;
import ai.whisper.center.http.modules.business.moliao.user.taskv2.beans.RewardBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoliaoTaskV2Api {

    public static final String taskListPath = "/api/user/task_v2/list";
    public static final String taskRewardPath = "/api/user/task_v2/reward";
    public static final String taskListV2Path = "/api/user/task_v2/list_v2";
    public static final String taskInfoPath = "/api/user/task_v2/info";

    //<editor-fold desc="TaskApi --> taskInfo">
    /**
     * 任务详情
     */
    public static Single2<ListV2Bean.TaskBean> taskInfo(long taskId) {
        JSONObject object = new JSONObject();
        try {
            // A JSONException from put is returned as Single2.error(e), so no request is sent in
            // that case.
            object.put("taskId", taskId);
        }catch (JSONException e){
            return Single2.error(e);
        }
        return ApiClient2.getInstance().request(taskInfoPath)
                .body(object.toString())
                .parse(ListV2Bean.TaskBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="TaskApi --> taskList">

    /**
     * 任务列表
     *
     */
    public static Single2<ListBean> taskList() {
        // No params or body is set before parse(), unlike taskInfo() and taskReward().
        return ApiClient2.getInstance().request(taskListPath).parse(ListBean.class);
    }
    //</editor-fold>

    //<editor-fold desc="TaskApi --> taskListV2">

    /**
     * 任务列表V2
     *
     */
    public static Single2<ListV2Bean> taskListV2() {
        return ApiClient2.getInstance().request(taskListV2Path).parse(ListV2Bean.class);
    }
    //</editor-fold>

    //<editor-fold desc="TaskApi --> taskReward">
    /**
     * 任务奖励
     *
     * @param taskId 任务Id
     */
    public static Single2<RewardBean> taskReward(long taskId) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a map through params() rather than as JSON, unlike taskInfo().
        params.put("taskId", taskId);
        return ApiClient2.getInstance().request(taskRewardPath).params(params).parse(RewardBean.class);
    }
    //</editor-fold>



}
