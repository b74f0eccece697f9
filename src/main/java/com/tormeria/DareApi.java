/*
 * Wraps the dare game endpoints of the chat club API. Each method puts its arguments into a
 * HashMap keyed by the argument names and sets one of the path constants on a request from
 * ApiClient2.create(). It then returns a Single2 whose type follows how the reply is read:
 * asResponse wraps the bean in ApiResponse, and asBean yields the bean alone.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.im.adventure.beans.PlayBean;
import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TaskInfoBean;
import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TaskSubmitBean;
import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TaskUndoneBean;
import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TaskUsersBean;
import ai.whisper.center.http.modules.business.voice.im.adventure.beans.TemplatesBean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

public class DareApi {
    /**
     * Relative paths, each used by exactly one method below.
     */
    public static final String PLAY_PATH = "/api/chat/club/dare/play";
    public static final String TASK_INFO_PATH = "/api/chat/club/dare/task/info";
    public static final String TASK_SUBMIT_PATH = "/api/chat/club/dare/task/submit";
    public static final String TASK_UNDONE_PATH = "/api/chat/club/dare/task/undone";
    public static final String TASK_USERS_PATH = "/api/chat/club/dare/task/users";
    public static final String TEMPLATES_PATH = "/api/chat/club/dare/templates";

    /**
     * 玩一局冒险
     */
    public static Single2<ApiResponse<PlayBean>> playDare(
            long groupId, int giftNum, int packetNum, int punishNum, int taskType, String taskContent, int gameType) {
        // All seven arguments are sent, and taskContent goes in as given, even when null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("giftNum", giftNum);
        map.put("packetNum", packetNum);
        map.put("punishNum", punishNum);
        map.put("taskType", taskType);
        map.put("taskContent", taskContent);
        map.put("gameType", gameType);
        return ApiClient2
                .create()
                .url(PLAY_PATH)
                .params(map)
                .asResponse(PlayBean.class);
    }

    /**
     * 查询任务详情
     */
    public static Single2<TaskInfoBean> getTaskInfo(long packetId){
        // The result comes back as a bare TaskInfoBean, not wrapped in ApiResponse as in playDare.
        HashMap<String, Object> map = new HashMap<>();
        map.put("packetId", packetId);
        return ApiClient2
                .create()
                .url(TASK_INFO_PATH)
                .params(map)
                .asBean(TaskInfoBean.class);
    }

    /**
     * 提交任务
     */
    public static Single2<ApiResponse<TaskSubmitBean>> submitTask(long dareId, @Nullable String desc, List<String> urls){
        HashMap<String, Object> map = new HashMap<>();
        map.put("dareId", dareId);
        // TextUtils.isEmpty is true for null and for a zero-length string, so either one leaves
        // the desc key out.
        if (!TextUtils.isEmpty(desc))
            map.put("desc", desc);
        // urls is sent as one value built by CommonUtils.toJsonArray, not as a list.
        map.put("urls", CommonUtils.toJsonArray(urls));
        return ApiClient2
                .create()
                .url(TASK_SUBMIT_PATH)
                .params(map)
                .asResponse(TaskSubmitBean.class);
    }

    /**
     * 获取未完成的任务
     */
    public static Single2<TaskUndoneBean> getUndoneTask(long groupId){
        // Keyed by groupId, while the task info and task users lookups are keyed by packetId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        return ApiClient2
                .create()
                .url(TASK_UNDONE_PATH)
                .params(map)
                .asBean(TaskUndoneBean.class);
    }

    /**
     * 获取任务的用户
     */
    public static Single2<ApiResponse<TaskUsersBean>> getTaskUsers(long packetId){
        // Takes the same packetId parameter as getTaskInfo, but this reply is read with
        // asResponse.
        HashMap<String, Object> map = new HashMap<>();
        map.put("packetId", packetId);
        return ApiClient2
                .create()
                .url(TASK_USERS_PATH)
                .params(map)
                .asResponse(TaskUsersBean.class);
    }

    /**
     *获取大冒险模版
     */
    public static Single2<TemplatesBean> getTemplates(int gameType){
        // Only gameType is sent, and the reply is read as a bare TemplatesBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("gameType", gameType);
        return ApiClient2
                .create()
                .url(TEMPLATES_PATH)
                .params(map)
                .asBean(TemplatesBean.class);
    }
}
