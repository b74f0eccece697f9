/*
 * A client for the guessing-game endpoints of a room. Each static method puts its arguments into a
 * fresh HashMap, passes it with one fixed path to a new ApiClient2 request, and returns a Single2.
 * Methods that end in asBean yield the bean type directly, and those that end in asResponse yield
 * it wrapped in ApiResponse. getLikeInfo and match send no parameters.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.guess.beans.AnswerBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.CancelReadyBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ChangeSeatBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.KickBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.LikeBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.LikeInfoBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.MatchBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ModifySeatsBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.PassBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ReadyBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ShowBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.SitDownBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.StandUpBean;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class GuessApi {

    /**
     * The paths share one prefix, and each is used by exactly one method below.
     */
    public static final String READY_PATH = "/api/voiceroom/play_guess/ready";
    public static final String CANCEL_READY_PATH = "/api/voiceroom/play_guess/cancel_ready";
    public static final String PASS_PATH = "/api/voiceroom/play_guess/pass";
    public static final String SHOW_PATH = "/api/voiceroom/play_guess/show";
    public static final String ANSWER_PATH = "/api/voiceroom/play_guess/answer";
    public static final String DETAIL_PATH = "/api/voiceroom/play_guess/detail";
    public static final String MODIFY_SEATS_PATH = "/api/voiceroom/play_guess/modify_seats";
    public static final String SIT_DOWN_PATH = "/api/voiceroom/play_guess/sit_down";
    public static final String STAND_UP_PATH = "/api/voiceroom/play_guess/stand_up";
    public static final String KICK_PATH = "/api/voiceroom/play_guess/kick";
    public static final String LIKE_PATH = "/api/voiceroom/play_guess/like";
    public static final String LIKE_INFO_PATH = "/api/voiceroom/play_guess/like_info";
    public static final String MATCH_PATH = "/api/voiceroom/play_guess/match";
    public static final String CHANGE_SEAT_PATH = "/api/voiceroom/play_guess/change_seat";

    /**
     * roomId is sent as a long and topicId as an int under those exact keys. The reply comes back
     * through asBean as an AnswerBean, with no ApiResponse wrapper.
     */
    public static Single2<AnswerBean> answer(long roomId, int topicId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("topicId", topicId);

        return ApiClient2.create()
                .url(ANSWER_PATH)
                .params(body)
                .asBean(AnswerBean.class);
    }

    /**
     * Sends only roomId, the same single parameter as ready, and returns an ApiResponse of
     * CancelReadyBean.
     */
    public static Single2<ApiResponse<CancelReadyBean>> cancelReady(long roomId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);

        return ApiClient2.create()
                .url(CANCEL_READY_PATH)
                .params(body)
                .asResponse(CancelReadyBean.class);
    }

    /**
     * seatNo is always put here, unlike sitDown, where it may be left out.
     */
    public static Single2<ApiResponse<ChangeSeatBean>> changeSeat(long roomId, int seatNo) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("seatNo", seatNo);

        return ApiClient2.create()
                .url(CHANGE_SEAT_PATH)
                .params(body)
                .asResponse(ChangeSeatBean.class);
    }

    /**
     * Fetches by roomId alone and returns the bean itself through asBean.
     */
    public static Single2<DetailBean> detail(long roomId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);

        return ApiClient2.create()
                .url(DETAIL_PATH)
                .params(body)
                .asBean(DetailBean.class);
    }

    /**
     * userId is a long. kick and like send the same two keys, but kick yields a wrapped
     * ApiResponse while like yields a bare bean.
     */
    public static Single2<ApiResponse<KickBean>> kick(long roomId, long userId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("userId", userId);

        return ApiClient2.create()
                .url(KICK_PATH)
                .params(body)
                .asResponse(KickBean.class);
    }

    /**
     * Same body as kick, roomId and userId, sent to the like path and read as a LikeBean.
     */
    public static Single2<LikeBean> like(long roomId, long userId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("userId", userId);

        return ApiClient2.create()
                .url(LIKE_PATH)
                .params(body)
                .asBean(LikeBean.class);
    }

    /**
     * No params call is made, so the request carries only the path.
     */
    public static Single2<LikeInfoBean> getLikeInfo() {
        return ApiClient2.create()
                .url(LIKE_INFO_PATH)
                .asBean(LikeInfoBean.class);
    }

    /**
     * Like getLikeInfo, it sends no body map and returns the bean directly.
     */
    public static Single2<MatchBean> match() {
        return ApiClient2.create()
                .url(MATCH_PATH)
                .asBean(MatchBean.class);
    }

    /**
     * num is forwarded as given under the key num, with no local bounds, so a value such as 0 goes
     * out unchanged.
     */
    public static Single2<ApiResponse<ModifySeatsBean>> modifySeats(long roomId, int num) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("num", num);

        return ApiClient2.create()
                .url(MODIFY_SEATS_PATH)
                .params(body)
                .asResponse(ModifySeatsBean.class);
    }

    /**
     * Sends roomId alone and returns an ApiResponse of PassBean.
     */
    public static Single2<ApiResponse<PassBean>> pass(long roomId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);

        return ApiClient2.create()
                .url(PASS_PATH)
                .params(body)
                .asResponse(PassBean.class);
    }

    /**
     * Sends roomId alone and returns an ApiResponse of ReadyBean, the same shape as cancelReady.
     */
    public static Single2<ApiResponse<ReadyBean>> ready(long roomId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);

        return ApiClient2.create()
                .url(READY_PATH)
                .params(body)
                .asResponse(ReadyBean.class);
    }

    /**
     * Same body as answer, roomId and topicId, but the reply is an ApiResponse of ShowBean instead
     * of a bare bean.
     */
    public static Single2<ApiResponse<ShowBean>> show(long roomId, int topicId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("topicId", topicId);

        return ApiClient2.create()
                .url(SHOW_PATH)
                .params(body)
                .asResponse(ShowBean.class);
    }

    /**
     * isReady is always sent. For example, sitDown(5, null, true) sends only roomId 5 and isReady
     * true.
     */
    public static Single2<ApiResponse<SitDownBean>> sitDown(long roomId, @Nullable Integer seatNo, boolean isReady) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);
        // A null seatNo leaves the key out of the body entirely rather than sending a null value.
        if (seatNo != null) {
            body.put("seatNo", seatNo);
        }
        body.put("isReady", isReady);

        return ApiClient2.create()
                .url(SIT_DOWN_PATH)
                .params(body)
                .asResponse(SitDownBean.class);
    }

    /**
     * Sends roomId alone and returns an ApiResponse of StandUpBean.
     */
    public static Single2<ApiResponse<StandUpBean>> standUp(long roomId) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("roomId", roomId);

        return ApiClient2.create()
                .url(STAND_UP_PATH)
                .params(body)
                .asResponse(StandUpBean.class);
    }
}
