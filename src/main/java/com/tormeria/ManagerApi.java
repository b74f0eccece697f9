/*
 * Builds requests for adding, removing and paging a room's managers through ApiClient2. Add and
 * remove share one roomId/userId parameter map and return the whole ApiResponse. The list call
 * returns only the parsed ManagerListBean through asSingle.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.manager.beans.ManagerAddBean;
import ai.whisper.center.http.modules.business.voice.room.manager.beans.ManagerListBean;
import ai.whisper.center.http.modules.business.voice.room.manager.beans.ManagerRemoveBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Static wrappers for a voice room's managers.
 */
public class ManagerApi {

    public static final String ADD_PATH = "/api/voiceroom/manager/add";
    public static final String REMOVE_PATH = "/api/voiceroom/manager/remove";
    public static final String LIST_PATH = "/api/voiceroom/manager/list";

    public static Single<ApiResponse<ManagerAddBean>> addManager(long roomId, long userId) {
        return ApiClient2.instance().url(ADD_PATH).params(roomUser(roomId, userId)).asResponse(ManagerAddBean.class);
    }

    public static Single<ApiResponse<ManagerRemoveBean>> removeManager(long roomId, long userId) {
        return ApiClient2.instance().url(REMOVE_PATH).params(roomUser(roomId, userId)).asResponse(ManagerRemoveBean.class);
    }

    /**
     * A null lastId asks for the first page.
     */
    public static Single<ManagerListBean> getManagers(long roomId, @Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        // lastId is left out rather than sent as null; for example, getManagers(5, null, 20) sends
        // only roomId 5 and pageSize 20.
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.instance().url(LIST_PATH).params(params).asSingle(ManagerListBean.class);
    }

    /**
     * A fresh map is built on each call, so add and remove never share parameter state.
     */
    private static HashMap<String, Object> roomUser(long roomId, long userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return params;
    }
}
