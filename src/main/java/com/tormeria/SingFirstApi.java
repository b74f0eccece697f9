/*
 * Wraps the sing-first voice room endpoints as static methods that each build a parameter map,
 * usually keyed by roomId, and send it to a fixed path through ApiClient2, returning a Single2.
 * Most calls yield an ApiResponse wrapper around a result bean, while detail, like, likeInfo and
 * match yield the bean itself. detail also waits for ClubManager to load the users of every listed
 * player, so callers receive the detail only after that loading finishes.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.sing.beans.CancelReadyBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ChangeSeatBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.KickBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeInfoBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.MatchBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ModifySeatsBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ReadyBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ReqSingBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.SitDownBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.StandUpBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.SubmitResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingFirstApi {


    /**
     * Request paths; each constant is used by exactly one method below.
     */
    public static final String DETAIL_PATH = "/api/voiceroom/sing_first/detail";
    public static final String MODIFY_SEATS_PATH = "/api/voiceroom/sing_first/modify_seats";
    public static final String KICK_PATH = "/api/voiceroom/sing_first/kick";
    public static final String SIT_DOWN_PATH = "/api/voiceroom/sing_first/sit_down";
    public static final String STAND_UP_PATH = "/api/voiceroom/sing_first/stand_up";
    public static final String READY_PATH = "/api/voiceroom/sing_first/ready";
    public static final String CANCEL_READY_PATH = "/api/voiceroom/sing_first/cancel_ready";
    public static final String REQ_SING_PATH = "/api/voiceroom/sing_first/req_sing";
    public static final String SUBMIT_RESULT_PATH = "/api/voiceroom/sing_first/submit_result";
    public static final String LIKE_PATH = "/api/voiceroom/sing_first/like";
    public static final String LIKE_INFO_PATH = "/api/voiceroom/sing_first/like_info";
    public static final String MATCH_PATH = "/api/voiceroom/sing_first/match";
    public static final String CHANGE_SEAT_PATH = "/api/voiceroom/sing_first/change_seat";

    /**
     * 获取房间抢唱详情
     */
    public static Single2<DetailBean> detail(long roomId) {
        // Only roomId is sent, and the reply is parsed straight into a DetailBean.
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        return ApiClient2.newRequest().path(DETAIL_PATH).params(map).asObject(DetailBean.class).flatMap(detailBean -> {
            // With no players there is nothing to load, so the detail is emitted as is.
            if (detailBean.getPlayers().length == 0) {
                return Single2.just(detailBean);
            }
            // load the players' user data before handing out the detail
            List userIds = new ArrayList<>(detailBean.getPlayers().length);
            for (DetailBean.PlayerBean playerBean : detailBean.getPlayers()) {
                // Each player's getUser value goes into the list handed to loadUsers; the list is
                // raw, so its element type is whatever getUser returns.
                userIds.add(playerBean.getUser());
            }
            // The loaded result is dropped and the same detailBean is emitted, so this step only
            // delays emission until user loading ends.
            return ClubManager.getInstance().loadUsers(userIds).map(cursor -> detailBean);
        });
    }

    /**
     * 切换所有座位
     */

    public static Single2<ApiResponse<ModifySeatsBean>> modifySeats(long roomId, int num) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // num is sent as given, with no range check here.
        map.put("num", num);
        return ApiClient2.newRequest().path(MODIFY_SEATS_PATH).params(map).asResponse(ModifySeatsBean.class);
    }

    /**
     * kick出其他人
     */
    public static Single2<ApiResponse<KickBean>> kick(long roomId, long userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // userId names the player to remove from the room.
        map.put("userId", userId);
        return ApiClient2.newRequest().path(KICK_PATH).params(map).asResponse(KickBean.class);
    }

    /**
     * 坐下
     */

    public static Single2<ApiResponse<SitDownBean>> sitDown(long roomId, Integer seatNo, boolean isReady) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // seatNo is optional: when null the key is left out entirely, so the request carries only
        // roomId and isReady.
        if (seatNo != null) {
            map.put("seatNo", seatNo);
        }
        // isReady is always sent, whether true or false.
        map.put("isReady", isReady);
        return ApiClient2.newRequest().path(SIT_DOWN_PATH).params(map).asResponse(SitDownBean.class);
    }

    /**
     * 站起
     */
    public static Single2<ApiResponse<StandUpBean>> standUp(long roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        return ApiClient2.newRequest().path(STAND_UP_PATH).params(map).asResponse(StandUpBean.class);
    }

    /**
     * 准备
     */
    public static Single2<ApiResponse<ReadyBean>> ready(long roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        return ApiClient2.newRequest().path(READY_PATH).params(map).asResponse(ReadyBean.class);
    }

    /**
     * 取消准备
     */
    public static Single2<ApiResponse<CancelReadyBean>> cancelReady(long roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        return ApiClient2.newRequest().path(CANCEL_READY_PATH).params(map).asResponse(CancelReadyBean.class);
    }

    /**
     * 请求唱歌
     */
    public static Single2<ApiResponse<ReqSingBean>> reqSing(long roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        return ApiClient2.newRequest().path(REQ_SING_PATH).params(map).asResponse(ReqSingBean.class);
    }

    /**
     * 换座位
     */
    public static Single2<ApiResponse<ChangeSeatBean>> changeSeat(long roomId, int seatNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // Unlike sitDown, seatNo is a primitive here and is always sent.
        map.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(CHANGE_SEAT_PATH).params(map).asResponse(ChangeSeatBean.class);
    }

    /**
     * 提交结果
     */
    public static Single2<ApiResponse<SubmitResultBean>> submitResult(long roomId, boolean isSuccess) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The flag is sent under the key "success", not isSuccess.
        map.put("success", isSuccess);
        return ApiClient2.newRequest().path(SUBMIT_RESULT_PATH).params(map).asResponse(SubmitResultBean.class);
    }

    /**
     * 喜欢歌手
     */
    public static Single2<LikeBean> like(long roomId, long userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        map.put("userId", userId);
        // Unlike the seat calls, this returns the bean alone rather than an ApiResponse wrapper.
        return ApiClient2.newRequest().path(LIKE_PATH).params(map).asObject(LikeBean.class);
    }
    public static Single2<LikeInfoBean> likeInfo() {
        // Sends no parameters at all, not even a room id.
        return ApiClient2.newRequest().path(LIKE_INFO_PATH).asObject(LikeInfoBean.class);
    }



    public static Single2<MatchBean> match() {
        // Also parameterless, and returns the MatchBean directly.
        return ApiClient2.newRequest().path(MATCH_PATH).asObject(MatchBean.class);
    }


}
