/*
 * Calls the voice room box endpoints through ApiClient2, each method filling a parameter map and
 * parsing the reply into a bean. The four paged list methods send pageSize and, when given,
 * lastId. Once the bean is parsed, they gather each box's user and any non-null winner into a map
 * keyed by user id and pass those users to ClubManager.saveUsers, emitting the bean only through
 * that save's Single. fetchOpenLogs does the same with each log entry's user. createBox, openBox
 * and fetchGiftList return the parsed reply without saving users, and only createBox keeps the
 * ApiResponse wrapper, by using asResponse.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.room.box.beans.AllBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.BoxInfoBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.CreateBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.GiftListBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.MyCreatedBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.MyOpenedBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenLogsBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenableBean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BoxApi {
    /**
     * Endpoint paths handed to ApiClient2.url, one per method below; all share the
     * /api/voiceroom/box prefix.
     */
    public static final String GIFT_PATH = "/api/voiceroom/box/gift";
    public static final String CREATE_PATH = "/api/voiceroom/box/create";
    public static final String OPEN_PATH = "/api/voiceroom/box/open";
    public static final String OPEN_LOGS_PATH = "/api/voiceroom/box/open/logs";
    public static final String ALL_PATH = "/api/voiceroom/box/all";
    public static final String OPENABLE_PATH = "/api/voiceroom/box/openable";
    public static final String MY_CREATED_PATH = "/api/voiceroom/box/my/created";
    public static final String MY_OPENED_PATH = "/api/voiceroom/box/my/opened";



    /**
     * A null lastId leaves the key out of the map rather than sending a null value, so that
     * request carries only pageSize; a non-null lastId is sent as given.
     */
    public static Single2<AllBean> fetchAllBoxes(@Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);

        return ApiClient2.getInstance()
                .url(ALL_PATH)
                .params(params)
                .asBean(AllBean.class)
                .flatMap(allBean -> {
                    // An empty page skips saveUsers and emits the bean directly, so no save is
                    // issued for an empty user list.
                    if (allBean.getBoxes().length == 0) {
                        return Single2.just(allBean);
                    }
                    // Keying by user id removes duplicates. If one user created two boxes and won
                    // a third, that user is put three times but saved once, and the TUser object
                    // from the last put is the one kept.
                    Map<Long, TUser> users = new HashMap<>();
                    for (BoxInfoBean bean : allBean.getBoxes()) {
                        TUser user = bean.getUser();
                        users.put(user.getUserId(), user);

                        TUser winner = bean.getWinner();
                        // A box whose winner is null contributes only its user.
                        if (winner != null) {
                            users.put(winner.getUserId(), winner);
                        }
                    }

                    // The map values are copied into a new list for saveUsers, and whatever value
                    // saveUsers emits is replaced with allBean, so the caller still receives the
                    // parsed page.
                    return ClubManager.getInstance()
                            .saveUsers(new ArrayList<>(users.values()))
                            .map(aVoid -> allBean);
                });
    }

    /**
     * Sends roomId and giftId and parses with asResponse, so the caller gets the ApiResponse
     * wrapper around CreateBean instead of a bare bean; no users are saved.
     */
    public static Single2<ApiResponse<CreateBean>> createBox(long roomId, long giftId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("giftId", giftId);

        return ApiClient2.getInstance()
                .url(CREATE_PATH)
                .params(params)
                .asResponse(CreateBean.class);
    }

    /**
     * Requests the gift list with no parameters and returns the parsed bean as is.
     */
    public static Single2<GiftListBean> fetchGiftList() {
        return ApiClient2.getInstance()
                .url(GIFT_PATH)
                .asBean(GiftListBean.class);
    }

    /**
     * Same flow as fetchAllBoxes against MY_CREATED_PATH: optional lastId, required pageSize, and
     * the users and winners of returned boxes saved before the bean is emitted.
     */
    public static Single2<MyCreatedBean> fetchMyCreatedBoxes(@Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);

        return ApiClient2.getInstance()
                .url(MY_CREATED_PATH)
                .params(params)
                .asBean(MyCreatedBean.class)
                .flatMap(myCreatedBean -> {
                    if (myCreatedBean.getBoxes().length == 0) {
                        return Single2.just(myCreatedBean);
                    }

                    // Duplicates collapse by user id here too, and the last TUser seen for an id
                    // is the one saved.
                    Map<Long, TUser> users = new HashMap<>();
                    for (BoxInfoBean bean : myCreatedBean.getBoxes()) {
                        TUser user = bean.getUser();
                        users.put(user.getUserId(), user);

                        TUser winner = bean.getWinner();
                        if (winner != null) {
                            users.put(winner.getUserId(), winner);
                        }
                    }

                    return ClubManager.getInstance()
                            .saveUsers(new ArrayList<>(users.values()))
                            .map(v -> myCreatedBean);
                });
    }

    /**
     * Same paging parameters as the other list calls, but each entry is a MyOpenedBean.BoxBean
     * whose users are reached through getBox().
     */
    public static Single2<MyOpenedBean> fetchMyOpenedBoxes(@Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);

        return ApiClient2.getInstance()
                .url(MY_OPENED_PATH)
                .params(params)
                .asBean(MyOpenedBean.class)
                .flatMap(myOpenedBean -> {
                    if (myOpenedBean.getBoxes().length == 0) {
                        return Single2.just(myOpenedBean);
                    }

                    Map<Long, TUser> users = new HashMap<>();
                    for (MyOpenedBean.BoxBean bean : myOpenedBean.getBoxes()) {
                        TUser user = bean.getBox().getUser();
                        users.put(user.getUserId(), user);

                        TUser winner = bean.getBox().getWinner();
                        if (winner != null) {
                            users.put(winner.getUserId(), winner);
                        }
                    }

                    return ClubManager.getInstance()
                            .saveUsers(new ArrayList<>(users.values()))
                            .map(v -> myOpenedBean);
                });
    }

    /**
     * Sends roomId and boxId to OPEN_PATH and returns the parsed OpenBean; unlike the list calls
     * it stores no users.
     */
    public static Single2<OpenBean> openBox(long roomId, long boxId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("boxId", boxId);

        return ApiClient2.getInstance()
                .url(OPEN_PATH)
                .params(params)
                .asBean(OpenBean.class);
    }

    /**
     * Takes only boxId, with no paging; each log entry contributes one user, and there is no
     * winner to collect.
     */
    public static Single2<OpenLogsBean> fetchOpenLogs(long boxId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("boxId", boxId);

        return ApiClient2.getInstance()
                .url(OPEN_LOGS_PATH)
                .params(params)
                .asBean(OpenLogsBean.class)
                .flatMap(openLogsBean -> {
                    // An empty logs array emits the bean without calling saveUsers.
                    if (openLogsBean.getLogs().length == 0) {
                        return Single2.just(openLogsBean);
                    }

                    Map<Long, TUser> users = new HashMap<>();
                    for (OpenLogsBean.LogBean bean : openLogsBean.getLogs()) {
                        TUser user = bean.getUser();
                        users.put(user.getUserId(), user);
                    }

                    return ClubManager.getInstance()
                            .saveUsers(new ArrayList<>(users.values()))
                            .map(v -> openLogsBean);
                });
    }

    /**
     * Same flow as fetchAllBoxes against OPENABLE_PATH, saving each returned box's user and
     * non-null winner before the bean is emitted.
     */
    public static Single2<OpenableBean> fetchOpenableBoxes(@Nullable Long lastId, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);

        return ApiClient2.getInstance()
                .url(OPENABLE_PATH)
                .params(params)
                .asBean(OpenableBean.class)
                .flatMap(openableBean -> {
                    if (openableBean.getBoxes().length == 0) {
                        return Single2.just(openableBean);
                    }

                    Map<Long, TUser> users = new HashMap<>();
                    for (BoxInfoBean bean : openableBean.getBoxes()) {
                        TUser user = bean.getUser();
                        users.put(user.getUserId(), user);

                        TUser winner = bean.getWinner();
                        if (winner != null) {
                            users.put(winner.getUserId(), winner);
                        }
                    }

                    return ClubManager.getInstance()
                            .saveUsers(new ArrayList<>(users.values()))
                            .map(aVoid -> openableBean);
                });
    }
}
