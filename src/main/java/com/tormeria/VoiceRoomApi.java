/*
 * Builds and sends the voice-room HTTP requests: each static method puts its arguments into a
 * fresh HashMap of named parameters, picks one of the path constants below and hands both to
 * ApiClient2.newRequest(). The reply comes back either as the bare bean, via asBean, or wrapped in
 * ApiResponse, via asResponse. Optional arguments are added only when non-null, or for some
 * strings only when non-empty, so the server sees a missing key rather than a null. Several read
 * methods chain a flatMap that gathers the TUser records in the reply and passes them to
 * ClubManager's saveUsers before yielding the same bean. The class keeps no state between calls,
 * and getBaseInfo alone sends a JSON body instead of parameters.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.voice.room.common.beans.BaseInfoBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.BlackAddBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.BlackListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.BlackRemoveBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.BriefBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ChangeModeBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CharmListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ChatBanBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ChatUnbanBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CloseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CollectBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CollectCancelBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CollectListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CounterCloseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CounterResetBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.CounterStartBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ExitBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.GameNoticesBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.IncomeStatBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.InfoBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.KickBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ListV2Bean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ListV3Bean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicAllBanBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicAllUnbanBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicApplyAgreeBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicApplyBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicApplyCancelBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicApplyClearBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicApplyListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicApplyRefuseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicBanBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicBossBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicBossCancelBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicChangeBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicHoldBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicKickBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicLeaveBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicLockBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicOffBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicOnBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicUnbanBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicUnlockBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.MicUseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.OpenBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.OwnBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.PKCloseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.PKPunishContentBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.PKReadyCancelBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.PKReadyStartBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.PKStartBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.RankListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.RecommendBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ScreenCloseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ScreenOpenBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.SearchBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.TimerCloseBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.TimerDelayBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.TimerStartBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.TodayStarBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.UpdateBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.UserInfoBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.UserOnlineListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.UserRecommendBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.UserRoomIdBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.WealthListBean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final, with only static members: every call builds its own request from its own arguments, so no
 * call depends on an earlier one and the methods can be used in any order.
 */
public final class VoiceRoomApi {

    /**
     * Used directly by addCollect and also as the prefix of the cancel and list paths below, so
     * changing it moves all three endpoints together.
     */
    public final static String COLLECT_PATH = "/api/voiceroom/collect";

    /**
     * Resolves to "/api/voiceroom/collect/cancel"; a concatenation of constant strings is itself a
     * compile-time constant, so it can be used wherever a constant is required.
     */
    public final static String COLLECT_CANCEL_PATH = COLLECT_PATH + "/cancel";

    /**
     * Resolves to "/api/voiceroom/collect/list", read by getCollectList with cursor paging.
     */
    public final static String COLLECT_LIST_PATH = COLLECT_PATH + "/list";

    /**
     * Target of updateRoom, which sends only the fields it is given.
     */
    public final static String UPDATE_PATH = "/api/voiceroom/update";

    public final static String CONFIG_PATH = "/api/voiceroom/config";

    public final static String USER_INFO_PATH = "/api/voiceroom/user/info";

    public final static String OWN_PATH = "/api/voiceroom/own";

    /**
     * Paged by page number in getUserOnlineList, unlike the black and collect lists, which page by
     * lastId.
     */
    public final static String USER_ONLINE_LIST_PATH = "/api/voiceroom/user/online/list";

    public final static String MIC_ALL_BAN_PATH = "/api/voiceroom/mic/all/ban";

    public final static String MIC_ALL_UNBAN_PATH = "/api/voiceroom/mic/all/unban";

    public final static String CHANGE_MODE_PATH = "/api/voiceroom/change_mode";

    public final static String CHAT_BAN_PATH = "/api/voiceroom/chat/ban";

    public final static String CHAT_UNBAN_PATH = "/api/voiceroom/chat/unban";

    public final static String CLOSE_PATH = "/api/voiceroom/close";

    public final static String COUNTER_CLOSE_PATH = "/api/voiceroom/counter/close";

    public final static String COUNTER_RESET_PATH = "/api/voiceroom/counter/reset";

    public final static String COUNTER_START_PATH = "/api/voiceroom/counter/start";

    public final static String BRIEF_PATH = "/api/voiceroom/brief";

    public final static String SCREEN_CLOSE_PATH = "/api/voiceroom/screen/close";

    public final static String SCREEN_OPEN_PATH = "/api/voiceroom/screen/open";

    public final static String SEARCH_PATH = "/api/voiceroom/search";

    public final static String TIMER_CLOSE_PATH = "/api/voiceroom/timer/close";

    public final static String TIMER_DELAY_PATH = "/api/voiceroom/timer/delay";

    public final static String TIMER_START_PATH = "/api/voiceroom/timer/start";

    public final static String USER_RECOMMEND_PATH = "/api/voiceroom/user/recommend";

    public final static String TODAY_STAR_PATH = "/api/voiceroom/todayStar";

    /**
     * Prefix of the five apply paths that follow; for example MIC_APPLY_AGREE_PATH resolves to
     * "/api/voiceroom/mic/apply/agree".
     */
    public final static String MIC_APPLY_PATH = "/api/voiceroom/mic/apply";

    public final static String MIC_APPLY_CANCEL_PATH = MIC_APPLY_PATH + "/cancel";

    public final static String MIC_APPLY_CLEAR_PATH = MIC_APPLY_PATH + "/clear";

    public final static String MIC_APPLY_AGREE_PATH = MIC_APPLY_PATH + "/agree";

    /**
     * Resolves to "/api/voiceroom/mic/apply/list", read by getMicApplyList, which also saves the
     * listed users.
     */
    public final static String MIC_APPLY_LIST_PATH = MIC_APPLY_PATH + "/list";

    public final static String MIC_APPLY_REFUSE_PATH = MIC_APPLY_PATH + "/refuse";

    public final static String MIC_BAN_PATH = "/api/voiceroom/mic/ban";

    /**
     * Also the prefix of MIC_BOSS_CANCEL_PATH, which resolves to "/api/voiceroom/mic/boss/cancel".
     */
    public final static String MIC_BOSS_PATH = "/api/voiceroom/mic/boss";

    public final static String MIC_BOSS_CANCEL_PATH = MIC_BOSS_PATH + "/cancel";

    public final static String MIC_CHANGE_PATH = "/api/voiceroom/mic/change";

    public final static String MIC_HOLD_PATH = "/api/voiceroom/mic/hold";

    public final static String MIC_KICK_PATH = "/api/voiceroom/mic/kick";

    public final static String MIC_LEAVE_PATH = "/api/voiceroom/mic/leave";

    public final static String MIC_LOCK_PATH = "/api/voiceroom/mic/lock";

    public final static String MIC_ON_PATH = "/api/voiceroom/mic/on";

    public final static String MIC_OFF_PATH = "/api/voiceroom/mic/off";

    public final static String MIC_UNBAN_PATH = "/api/voiceroom/mic/unban";

    public final static String MIC_UNLOCK_PATH = "/api/voiceroom/mic/unlock";

    /**
     * Read by updateMic, so the method and path names differ: the "use" path is reached through a
     * method called updateMic.
     */
    public final static String MIC_USE_PATH = "/api/voiceroom/mic/use";

    public final static String OPEN_PATH = "/api/voiceroom/open";

    public final static String PK_CLOSE_PATH = "/api/voiceroom/pk/close";

    public final static String PK_PUNISH_CONTENT_PATH = "/api/voiceroom/pk/punish/content";

    public final static String PK_READY_CANCEL_PATH = "/api/voiceroom/pk/ready/cancel";

    public final static String PK_READY_START_PATH = "/api/voiceroom/pk/ready/start";

    public final static String PK_START_PATH = "/api/voiceroom/pk/start";

    public final static String BLACK_ADD_PATH = "/api/voiceroom/black/add";

    public final static String BLACK_LIST_PATH = "/api/voiceroom/black/list";

    public final static String BLACK_REMOVE_PATH = "/api/voiceroom/black/remove";

    public final static String RANK_LIST_PATH = "/api/voiceroom/rankList";

    public final static String RECOMMEND_PATH = "/api/voiceroom/recommend";

    public final static String WEALTH_LIST_PATH = "/api/voiceroom/wealth/list";

    public final static String CHARM_LIST_PATH = "/api/voiceroom/charm/list";

    public final static String INCOME_STAT_PATH = "/api/voiceroom/income/stat";

    public final static String KICK_PATH = "/api/voiceroom/kick";

    public final static String BASE_INFO_PATH = "/api/voiceroom/base_info";

    /**
     * Prefix of the v2 and v3 list paths: LIST_V2_PATH resolves to "/api/voiceroom/list/v2" and
     * LIST_V3_PATH to "/api/voiceroom/list/v3".
     */
    public final static String LIST_PATH = "/api/voiceroom/list";

    public final static String LIST_V2_PATH = LIST_PATH + "/v2";

    public final static String LIST_V3_PATH = LIST_PATH + "/v3";

    /**
     * Read by getUserRoomIds, which sends a whole list of user ids under one key.
     */
    public final static String USER_ROOM_ID_PATH = "/api/voiceroom/user/roomId";

    public final static String EXIT_PATH = "/api/voiceroom/exit";

    public final static String DETAIL_PATH = "/api/voiceroom/detail";

    public final static String GAME_NOTICES_PATH = "/api/voiceroom/game/notices";

    public final static String INFO_PATH = "/api/voiceroom/info";

    /**
     * Room settings and actions RoomManager sends with no reply bean; the reply is read only for
     * success.
     */
    public final static String SET_ROOM_ADMIN_MODE_PATH = "/api/voiceroom/admin_mode";
    /**
     * Sent with roomId alone by setRoomLockFlag; the request carries no value for the flag itself.
     */
    public final static String SET_ROOM_LOCK_FLAG_PATH = "/api/voiceroom/lock";
    public final static String SET_ROOM_SEAT_FLAG_PATH = "/api/voiceroom/seat";
    public final static String SET_ROOM_GAME_FLAG_PATH = "/api/voiceroom/game";
    public final static String SET_ROOM_PASSWORD_FLAG_PATH = "/api/voiceroom/password";
    /**
     * The seat timer path; its method sends a seatNo along with roomId.
     */
    public final static String SET_ROOM_TIMER_FLAG_PATH = "/api/voiceroom/seat/timer";
    public final static String SET_ROOM_NOTICE_FLAG_PATH = "/api/voiceroom/notice";
    /**
     * Used by setRoomMuteTime and, like the kick time path below, is sent with an int "time"
     * parameter whose unit this class does not fix.
     */
    public final static String SET_ROOM_MUTE_TIME_PATH = "/api/voiceroom/mute_time";
    public final static String SET_ROOM_KICK_TIME_PATH = "/api/voiceroom/kick_time";
    /**
     * Written out in full rather than built from SET_ROOM_NOTICE_FLAG_PATH, so renaming the plain
     * notice path leaves this one unchanged.
     */
    public final static String SET_ROOM_NOTICE_FLAG_WITH_TYPE_PATH = "/api/voiceroom/notice/type";
    public final static String SEND_MESSAGE_PATH = "/api/voiceroom/message/send";
    public final static String INVITE_USER_TO_SEAT_PATH = "/api/voiceroom/mic/invite";
    public final static String CLEAR_ALL_SEATS_PATH = "/api/voiceroom/mic/clear";
    public final static String CLEAR_ROOM_ADMINS_PATH = "/api/voiceroom/manager/clear";
    public final static String CLEAR_BLACK_LIST_PATH = "/api/voiceroom/black/clear";
    /**
     * The second path in this group, besides the seat timer path, that is sent with a seatNo.
     */
    public final static String SET_SEAT_COUNTER_FLAG_PATH = "/api/voiceroom/seat/counter";

    public static final int INT_VALUE_ONE = 1;

    public static final int INT_VALUE_ZERO = 0;

    /**
     * With SOURCE retention the compiler discards this annotation: it leaves nothing in class
     * files and cannot be seen through reflection at run time. It declares no members, so it is
     * applied with no arguments.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceRetained {
    }

    /**
     * Only roomId is required; each other argument becomes a parameter only when it is non-null,
     * so a null leaves that setting out of the request. An empty string is not null and is
     * therefore sent: desc "" yields a "desc" key with an empty value, unlike getRoomDetail and
     * searchRooms, which drop empty strings.
     */
    public static Single2<ApiResponse<UpdateBean>> updateRoom(long roomId,
                                                              @Nullable String name,
                                                              @Nullable Long topicId,
                                                              @Nullable String desc,
                                                              @Nullable String notice,
                                                              @Nullable String cover,
                                                              @Nullable String bgImg,
                                                              @Nullable Integer micUseType,
                                                              @Nullable String password) {
        // A new map for each call, so concurrent calls never share or overwrite each other's
        // parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (name != null) {
            params.put("name", name);
        }
        if (topicId != null) {
            params.put("topicId", topicId);
        }
        if (desc != null) {
            params.put("desc", desc);
        }
        if (notice != null) {
            params.put("notice", notice);
        }
        if (cover != null) {
            params.put("cover", cover);
        }
        if (bgImg != null) {
            params.put("bgImg", bgImg);
        }
        // micUseType is a boxed Integer so that null can mean "not given"; a value of 0 is still
        // sent, because only null is skipped.
        if (micUseType != null) {
            params.put("micUseType", micUseType);
        }
        if (password != null) {
            params.put("password", password);
        }
        // asResponse gives ApiResponse<UpdateBean> rather than the bare bean that asBean gives;
        // the action methods in this class use this form, while most read methods use asBean.
        return ApiClient2.newRequest().path(UPDATE_PATH).params(params).asResponse(UpdateBean.class);
    }

    /**
     * No parameters are attached: the request carries only the path, and the reply is mapped
     * straight to ListBean with no user saving.
     */
    public static Single2<ListBean> getRoomList() {
        return ApiClient2.newRequest().path(LIST_PATH).asBean(ListBean.class);
    }

    public static Single2<ListV2Bean> getRoomListV2() {
        return ApiClient2.newRequest().path(LIST_V2_PATH).asBean(ListV2Bean.class);
    }

    /**
     * rankType is sent under the key "type", so the server sees "type" and never "rankType".
     */
    public static Single2<RankListBean> getRankList(int rankType) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", rankType);
        return ApiClient2.newRequest().path(RANK_LIST_PATH).params(params).asBean(RankListBean.class);
    }

    public static Single2<ConfigBean> getConfig() {
        return ApiClient2.newRequest().path(CONFIG_PATH).asBean(ConfigBean.class);
    }

    /**
     * pageNo and pageSize are passed through unchecked, so a zero or negative value reaches the
     * server as is.
     */
    public static Single2<UserOnlineListBean> getUserOnlineList(long roomId, int pageNo, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        return ApiClient2.newRequest().path(USER_ONLINE_LIST_PATH).params(params).asBean(UserOnlineListBean.class)
                .flatMap(bean -> {
                    // An empty users array returns the bean at once without calling ClubManager; a
                    // non-empty one is wrapped by Arrays.asList, which gives a fixed-size view of
                    // the array rather than a copy, and is then saved.
                    if (bean.getUsers().length == 0) {
                        return Single2.just(bean);
                    }
                    // map(b -> bean) drops whatever saveUsers yields and passes on the original
                    // reply, so the caller gets the same UserOnlineListBean as in the empty case,
                    // but only after the save step in the chain.
                    return ClubManager.getInstance().saveUsers(Arrays.asList(bean.getUsers())).map(b -> bean);
                });
    }

    /**
     * mode is always sent; gameId is added only when non-null, so a mode change without a game
     * sends just roomId and mode.
     */
    public static Single2<ApiResponse<ChangeModeBean>> changeMode(long roomId, int mode, @Nullable Integer gameId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("mode", mode);
        if (gameId != null) {
            params.put("gameId", gameId);
        }
        return ApiClient2.newRequest().path(CHANGE_MODE_PATH).params(params).asResponse(ChangeModeBean.class);
    }

    /**
     * The whole list is stored under a single "userIds" key; an empty list is still put and sent,
     * and the reply is not passed to ClubManager.
     */
    public static Single2<UserRoomIdBean> getUserRoomIds(@NonNull List<Long> userIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("userIds", userIds);
        return ApiClient2.newRequest().path(USER_ROOM_ID_PATH).params(params).asBean(UserRoomIdBean.class);
    }

    /**
     * Keyed by userId rather than roomId: it asks for the rooms of the given user.
     */
    public static Single2<OwnBean> getOwnRooms(long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        return ApiClient2.newRequest().path(OWN_PATH).params(params).asBean(OwnBean.class);
    }

    public static Single2<RecommendBean> getRecommend() {
        return ApiClient2.newRequest().path(RECOMMEND_PATH).asBean(RecommendBean.class);
    }

    /**
     * Sends roomId together with the list of user ids; unlike getUserOnlineList, the users in the
     * reply are not saved through ClubManager.
     */
    public static Single2<UserInfoBean> getUserInfo(long roomId, List<Long> userIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userIds", userIds);
        return ApiClient2.newRequest().path(USER_INFO_PATH).params(params).asBean(UserInfoBean.class);
    }

    /**
     * password is dropped when it is null or empty, since TextUtils.isEmpty is true for both,
     * while inviterUserId is dropped only when null, so an inviter id of 0 is still sent.
     */
    public static Single2<DetailBean> getRoomDetail(long roomId, @Nullable String password, @Nullable Long inviterUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (!TextUtils.isEmpty(password)) {
            params.put("password", password);
        }
        if (inviterUserId != null) {
            // The inviter goes out under the key "inviter", not "inviterUserId".
            params.put("inviter", inviterUserId);
        }
        // The flatMap runs for every successful reply and passes on the DetailBean itself once the
        // users gathered from it have gone through saveUsers.
        return ApiClient2.newRequest().path(DETAIL_PATH).params(params).asBean(DetailBean.class).flatMap(bean -> {
            // Owner, seated users and wealth ranking users, deduplicated by user id
            Map<Long, TUser> tmpMap = new HashMap<>();
            DetailBean.SeatBean[] seats;
            // getOwner() is dereferenced with no null check, so the reply is expected to always
            // carry an owner.
            TUser owner = bean.getOwner();
            // The owner is entered first, so a seat or wealth entry with the same user id later
            // replaces it in the map.
            tmpMap.put(owner.getUserId(), owner);
            seats = bean.getSeats();
            TUser user;
            // Seats with no user, where getUser() is null, are skipped; every other seat adds or
            // replaces the entry for its user id.
            for (DetailBean.SeatBean seat : seats) {
                user = seat.getUser();
                if (user != null) {
                    tmpMap.put(user.getUserId(), user);
                }
            }
            TUser[] wealths = bean.getWealths();
            // Wealth users go in last, so they win on duplicate ids: owner 7, seat users 7 and 9
            // and wealth users 9 and 12 leave three entries, 7 from the seat, 9 and 12 from the
            // wealth list.
            for (TUser wealth : wealths) {
                tmpMap.put(wealth.getUserId(), wealth);
            }
            // There is no empty check here, because the map always holds at least the owner, so
            // saveUsers is always called; values() is copied into a new ArrayList before it is
            // passed on.
            return ClubManager.getInstance().saveUsers(new ArrayList<>(tmpMap.values())).map(b -> bean);
        });
    }

    /**
     * Sends only roomId; the ExitBean reply is wrapped in ApiResponse like the other room actions.
     */
    public static Single2<ApiResponse<ExitBean>> exitRoom(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(EXIT_PATH).params(params).asResponse(ExitBean.class);
    }

    /**
     * Same shape as exitRoom but on CLOSE_PATH, with a CloseBean reply.
     */
    public static Single2<ApiResponse<CloseBean>> closeRoom(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(CLOSE_PATH).params(params).asResponse(CloseBean.class);
    }

    /**
     * Each UserBean wraps a TUser, so the users are unwrapped into a new list before saving; an
     * empty users array skips the save and returns the bean at once.
     */
    public static Single2<UserRecommendBean> getUserRecommend() {
        return ApiClient2.newRequest().path(USER_RECOMMEND_PATH).asBean(UserRecommendBean.class)
                .flatMap(bean -> {
                    if (bean.getUsers().length == 0) {
                        return Single2.just(bean);
                    }
                    // Sized to the array length, since exactly one entry is added for each
                    // UserBean.
                    final List<TUser> userIds = new ArrayList<>(bean.getUsers().length);
                    for (UserRecommendBean.UserBean userBean : bean.getUsers()) {
                        // Entries keep the order of the reply and are not deduplicated, unlike the
                        // map used in getRoomDetail.
                        userIds.add(userBean.getUser());
                    }
                    return ClubManager.getInstance().saveUsers(userIds).map(b -> bean);
                });
    }

    /**
     * Takes no parameters and saves no users; the reply maps straight to TodayStarBean.
     */
    public static Single2<TodayStarBean> getTodayStar() {
        return ApiClient2.newRequest().path(TODAY_STAR_PATH).asBean(TodayStarBean.class);
    }

    /**
     * Takes no parameters; the reply maps straight to GameNoticesBean.
     */
    public static Single2<GameNoticesBean> getGameNotices() {
        return ApiClient2.newRequest().path(GAME_NOTICES_PATH).asBean(GameNoticesBean.class);
    }

    /**
     * keyword, pageNo and pageSize are always sent; preTag and postTag are dropped when null or
     * empty, so passing "" has the same effect as passing null.
     */
    public static Single2<SearchBean> searchRooms(@NonNull String keyword,
                                                  int pageNo,
                                                  int pageSize,
                                                  @Nullable String preTag,
                                                  @Nullable String postTag) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(preTag)) {
            params.put("preTag", preTag);
        }
        if (!TextUtils.isEmpty(postTag)) {
            params.put("postTag", postTag);
        }
        return ApiClient2.newRequest().path(SEARCH_PATH).params(params).asBean(SearchBean.class);
    }

    /**
     * The target user is sent under "userId", the same key the ban, unban and kick methods use.
     */
    public static Single2<ApiResponse<BlackAddBean>> addBlack(long roomId, long targetUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", targetUserId);
        return ApiClient2.newRequest().path(BLACK_ADD_PATH).params(params).asResponse(BlackAddBean.class);
    }

    /**
     * Mirror of addBlack on BLACK_REMOVE_PATH, with the same two keys.
     */
    public static Single2<ApiResponse<BlackRemoveBean>> removeBlack(long roomId, long targetUserId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", targetUserId);
        return ApiClient2.newRequest().path(BLACK_REMOVE_PATH).params(params).asResponse(BlackRemoveBean.class);
    }

    /**
     * Seat actions address a seat by seatNo rather than by a user; unlockMic and lockMic differ
     * only in path and reply type.
     */
    public static Single2<ApiResponse<MicUnlockBean>> unlockMic(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_UNLOCK_PATH).params(params).asResponse(MicUnlockBean.class);
    }

    /**
     * Sends only roomId; closeRTCScreen is its counterpart on SCREEN_CLOSE_PATH.
     */
    public static Single2<ApiResponse<ScreenOpenBean>> openRTCScreen(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SCREEN_OPEN_PATH).params(params).asResponse(ScreenOpenBean.class);
    }

    /**
     * Posts roomId and seatNo to MIC_USE_PATH and returns a MicUseBean reply.
     */
    public static Single2<ApiResponse<MicUseBean>> updateMic(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_USE_PATH).params(params).asResponse(MicUseBean.class);
    }

    public static Single2<ApiResponse<ScreenCloseBean>> closeRTCScreen(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SCREEN_CLOSE_PATH).params(params).asResponse(ScreenCloseBean.class);
    }

    /**
     * Sends only roomId, with no user or seat, as does turnMicOff.
     */
    public static Single2<ApiResponse<MicOnBean>> turnMicOn(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_ON_PATH).params(params).asResponse(MicOnBean.class);
    }

    public static Single2<ApiResponse<MicOffBean>> turnMicOff(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_OFF_PATH).params(params).asResponse(MicOffBean.class);
    }

    /**
     * Addresses one user by userId; banChat and unbanChat differ only in path and reply type.
     */
    public static Single2<ApiResponse<ChatBanBean>> banChat(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(CHAT_BAN_PATH).params(params).asResponse(ChatBanBean.class);
    }

    public static Single2<ApiResponse<ChatUnbanBean>> unbanChat(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(CHAT_UNBAN_PATH).params(params).asResponse(ChatUnbanBean.class);
    }

    /**
     * Room-wide counterpart of unbanMic: sends only roomId, with no user id.
     */
    public static Single2<ApiResponse<MicAllUnbanBean>> unbanAllMic(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_ALL_UNBAN_PATH).params(params).asResponse(MicAllUnbanBean.class);
    }

    public static Single2<ApiResponse<MicAllBanBean>> banAllMic(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_ALL_BAN_PATH).params(params).asResponse(MicAllBanBean.class);
    }

    /**
     * Per-user counterpart of unbanAllMic; banMic below uses the same keys on MIC_BAN_PATH.
     */
    public static Single2<ApiResponse<MicUnbanBean>> unbanMic(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(MIC_UNBAN_PATH).params(params).asResponse(MicUnbanBean.class);
    }

    /**
     * Sends only roomId, with no user id, unlike agreeMicApply and refuseMicApply, which name the
     * applicant.
     */
    public static Single2<ApiResponse<MicApplyCancelBean>> cancelMicApply(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_APPLY_CANCEL_PATH).params(params).asResponse(MicApplyCancelBean.class);
    }

    /**
     * Uses the same two keys as kickMic; the two differ in path and reply type.
     */
    public static Single2<ApiResponse<KickBean>> kickUser(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path("/api/voiceroom/kick").params(params).asResponse(KickBean.class);
    }

    /**
     * roomId plus the applicant's userId; refuseMicApply sends the same keys to the refuse path.
     */
    public static Single2<ApiResponse<MicApplyAgreeBean>> agreeMicApply(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(MIC_APPLY_AGREE_PATH).params(params).asResponse(MicApplyAgreeBean.class);
    }

    public static Single2<ApiResponse<MicApplyRefuseBean>> refuseMicApply(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(MIC_APPLY_REFUSE_PATH).params(params).asResponse(MicApplyRefuseBean.class);
    }

    /**
     * Sends only roomId to the clear path, with no user list.
     */
    public static Single2<ApiResponse<MicApplyClearBean>> clearMicApply(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_APPLY_CLEAR_PATH).params(params).asResponse(MicApplyClearBean.class);
    }

    public static Single2<ApiResponse<MicBanBean>> banMic(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(MIC_BAN_PATH).params(params).asResponse(MicBanBean.class);
    }

    /**
     * The PK methods below all send only roomId, except getPkPunishContent, which also sends
     * content.
     */
    public static Single2<ApiResponse<PKStartBean>> startPk(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(PK_START_PATH).params(params).asResponse(PKStartBean.class);
    }

    public static Single2<ApiResponse<PKReadyStartBean>> startPkReady(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(PK_READY_START_PATH).params(params).asResponse(PKReadyStartBean.class);
    }

    public static Single2<ApiResponse<PKReadyCancelBean>> cancelPkReady(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(PK_READY_CANCEL_PATH).params(params).asResponse(PKReadyCancelBean.class);
    }

    /**
     * content has no null check, so a null is stored in the map as a null value rather than being
     * left out, unlike the optional arguments elsewhere in this class.
     */
    public static Single2<ApiResponse<PKPunishContentBean>> getPkPunishContent(long roomId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("content", content);
        return ApiClient2.newRequest().path(PK_PUNISH_CONTENT_PATH).params(params).asResponse(PKPunishContentBean.class);
    }

    public static Single2<ApiResponse<PKCloseBean>> closePk(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(PK_CLOSE_PATH).params(params).asResponse(PKCloseBean.class);
    }

    /**
     * Sends only roomId; the reply is a MicApplyBean wrapped in ApiResponse.
     */
    public static Single2<ApiResponse<MicApplyBean>> applyMic(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_APPLY_PATH).params(params).asResponse(MicApplyBean.class);
    }

    /**
     * Mirror of unlockMic with the same roomId and seatNo keys.
     */
    public static Single2<ApiResponse<MicLockBean>> lockMic(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_LOCK_PATH).params(params).asResponse(MicLockBean.class);
    }

    /**
     * Sends only roomId, with no seat number.
     */
    public static Single2<ApiResponse<MicLeaveBean>> leaveMic(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_LEAVE_PATH).params(params).asResponse(MicLeaveBean.class);
    }

    /**
     * Removes by user id, not by seat: roomId and userId are sent and no seatNo.
     */
    public static Single2<ApiResponse<MicKickBean>> kickMic(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(MIC_KICK_PATH).params(params).asResponse(MicKickBean.class);
    }

    /**
     * The one seat method here that sends both a userId and a seatNo together with roomId.
     */
    public static Single2<ApiResponse<MicHoldBean>> holdMic(long roomId, long userId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_HOLD_PATH).params(params).asResponse(MicHoldBean.class);
    }

    /**
     * Sends the target seatNo with roomId; no user id is sent.
     */
    public static Single2<ApiResponse<MicChangeBean>> changeMic(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_CHANGE_PATH).params(params).asResponse(MicChangeBean.class);
    }

    /**
     * Boss seat methods address the seat by seatNo; setMicBoss below sends the same keys to
     * MIC_BOSS_PATH.
     */
    public static Single2<ApiResponse<MicBossCancelBean>> cancelMicBoss(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_BOSS_CANCEL_PATH).params(params).asResponse(MicBossCancelBean.class);
    }

    public static Single2<ApiResponse<MicBossBean>> setMicBoss(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(MIC_BOSS_PATH).params(params).asResponse(MicBossBean.class);
    }

    /**
     * Same flatMap pattern as getUserOnlineList: an empty users array returns the bean at once,
     * otherwise the array is saved through ClubManager before the bean is passed on.
     */
    public static Single2<MicApplyListBean> getMicApplyList(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(MIC_APPLY_LIST_PATH).params(params).asBean(MicApplyListBean.class)
                .flatMap(bean -> {
                    if (bean.getUsers().length == 0) {
                        return Single2.just(bean);
                    }
                    return ClubManager.getInstance().saveUsers(Arrays.asList(bean.getUsers())).map(b -> bean);
                });
    }

    /**
     * Sends only roomId and maps the reply to InfoBean without saving any users, unlike
     * getRoomDetail and getBrief.
     */
    public static Single2<InfoBean> getRoomInfo(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(INFO_PATH).params(params).asBean(InfoBean.class);
    }

    /**
     * Third list variant; like the first two it sends no parameters.
     */
    public static Single2<ListV3Bean> getRoomListV3() {
        return ApiClient2.newRequest().path(LIST_V3_PATH).asBean(ListV3Bean.class);
    }

    /**
     * The seats are typed as DetailBean.SeatBean, the same seat type getRoomDetail uses. The empty
     * check comes after filtering: eight seats that all have a null user leave the list at size 0,
     * so the bean is returned without calling saveUsers.
     */
    public static Single2<BriefBean> getBrief(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(BRIEF_PATH).params(params).asBean(BriefBean.class)
                .flatMap(bean -> {
                    // Not presized, since the number of occupied seats is known only after the
                    // loop.
                    final List<TUser> userIds = new ArrayList<>();
                    DetailBean.SeatBean[] seats = bean.getSeats();
                    for (DetailBean.SeatBean seatBean : seats) {
                        TUser user = seatBean.getUser();
                        if (user != null) {
                            userIds.add(user);
                        }
                    }
                    if (userIds.size() == 0) {
                        return Single2.just(bean);
                    }
                    return ClubManager.getInstance().saveUsers(userIds).map(b -> bean);
                });
    }

    /**
     * Paged by cursor: lastId is left out when null, so that request carries only roomId and
     * pageSize, and a later page passes a lastId.
     */
    public static Single2<BlackListBean> getBlackList(long roomId, @Nullable Long lastId, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.newRequest().path(BLACK_LIST_PATH).params(params).asBean(BlackListBean.class)
                .flatMap(bean -> {
                    if (bean.getBlacks().length == 0) {
                        return Single2.just(bean);
                    }
                    // One TUser per BlackBean, taken in reply order and sized to the array length.
                    List<TUser> userIds = new ArrayList<>(bean.getBlacks().length);
                    for (BlackListBean.BlackBean item : bean.getBlacks()) {
                        userIds.add(item.getUser());
                    }
                    return ClubManager.getInstance().saveUsers(userIds).map(b -> bean);
                });
    }

    /**
     * Sends only roomId; cancelCollect sends the same key to the cancel path.
     */
    public static Single2<ApiResponse<CollectBean>> addCollect(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(COLLECT_PATH).params(params).asResponse(CollectBean.class);
    }

    public static Single2<ApiResponse<CollectCancelBean>> cancelCollect(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(COLLECT_CANCEL_PATH).params(params).asResponse(CollectCancelBean.class);
    }

    /**
     * No roomId: the list is paged with the same lastId and pageSize cursor scheme as
     * getBlackList, and its users are not saved.
     */
    public static Single2<CollectListBean> getCollectList(@Nullable Long lastId, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        if (lastId != null) {
            params.put("lastId", lastId);
        }
        params.put("pageSize", pageSize);
        return ApiClient2.newRequest().path(COLLECT_LIST_PATH).params(params).asBean(CollectListBean.class);
    }

    /**
     * mode and gameId are both optional and added only when non-null, so openRoom(id, null, null)
     * sends roomId alone.
     */
    public static Single2<ApiResponse<OpenBean>> openRoom(long roomId, @Nullable Integer mode, @Nullable Integer gameId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        if (mode != null) {
            params.put("mode", mode);
        }
        if (gameId != null) {
            params.put("gameId", gameId);
        }
        return ApiClient2.newRequest().path(OPEN_PATH).params(params).asResponse(OpenBean.class);
    }

    /**
     * The counter methods all send only roomId; start, reset and close differ only in path and
     * reply type.
     */
    public static Single2<ApiResponse<CounterStartBean>> startCounter(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(COUNTER_START_PATH).params(params).asResponse(CounterStartBean.class);
    }

    public static Single2<ApiResponse<CounterResetBean>> resetCounter(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(COUNTER_RESET_PATH).params(params).asResponse(CounterResetBean.class);
    }

    public static Single2<ApiResponse<CounterCloseBean>> closeCounter(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(COUNTER_CLOSE_PATH).params(params).asResponse(CounterCloseBean.class);
    }

    /**
     * time is an int passed through unchecked; delayTimer sends the same two keys to the delay
     * path.
     */
    public static Single2<ApiResponse<TimerStartBean>> startTimer(long roomId, int time) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("time", time);
        return ApiClient2.newRequest().path(TIMER_START_PATH).params(params).asResponse(TimerStartBean.class);
    }

    public static Single2<ApiResponse<TimerDelayBean>> delayTimer(long roomId, int time) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("time", time);
        return ApiClient2.newRequest().path(TIMER_DELAY_PATH).params(params).asResponse(TimerDelayBean.class);
    }

    /**
     * Sends only roomId, with no time value.
     */
    public static Single2<ApiResponse<TimerCloseBean>> closeTimer(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(TIMER_CLOSE_PATH).params(params).asResponse(TimerCloseBean.class);
    }

    /**
     * Gson turns the list into a JSON array, so room ids 3 and 5 become "[3,5]" and an empty list
     * becomes "[]". A new Gson instance is made on each call, and no parameter map is built.
     */
    public static Single2<BaseInfoBean> getBaseInfo(List<Long> roomIds) {
        // The room id list is sent as a JSON body
        return ApiClient2.newRequest().path(BASE_INFO_PATH).jsonBody(new Gson().toJson(roomIds)).asBean(BaseInfoBean.class);
    }

    /**
     * Sends only roomId; the reply maps to IncomeStatBean with no user saving.
     */
    public static Single2<IncomeStatBean> getIncomeStat(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(INCOME_STAT_PATH).params(params).asBean(IncomeStatBean.class);
    }

    /**
     * type is passed through as an int. Each list entry wraps a TUser that is unwrapped and saved,
     * and an empty list skips the save.
     */
    public static Single2<WealthListBean> getWealthList(long roomId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("type", type);
        return ApiClient2.newRequest().path(WEALTH_LIST_PATH).params(params).asBean(WealthListBean.class)
                .flatMap(bean -> {
                    if (bean.getList().length == 0) {
                        return Single2.just(bean);
                    }
                    // Sized to the list length; entries keep reply order and are not deduplicated.
                    final List<TUser> userIds = new ArrayList<>(bean.getList().length);
                    for (WealthListBean.ListBean listBean : bean.getList()) {
                        userIds.add(listBean.getUser());
                    }
                    return ClubManager.getInstance().saveUsers(userIds).map(b -> bean);
                });
    }

    /**
     * Same shape as getWealthList on CHARM_LIST_PATH, with CharmListBean entries.
     */
    public static Single2<CharmListBean> getCharmList(long roomId, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("type", type);
        return ApiClient2.newRequest().path(CHARM_LIST_PATH).params(params).asBean(CharmListBean.class)
                .flatMap(bean -> {
                    if (bean.getList().length == 0) {
                        return Single2.just(bean);
                    }
                    final List<TUser> userIds = new ArrayList<>(bean.getList().length);
                    for (CharmListBean.ListBean listBean : bean.getList()) {
                        userIds.add(listBean.getUser());
                    }
                    return ClubManager.getInstance().saveUsers(userIds).map(b -> bean);
                });
    }

    /**
     * Typed as ApiResponse<Object>, so no reply bean class is bound. It sends only roomId, as do
     * the lock, seat, game and password flag methods below.
     */
    public static Single2<ApiResponse<Object>> setRoomAdminMode(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SET_ROOM_ADMIN_MODE_PATH).params(params).asResponse(Object.class);
    }

    /**
     * Sends roomId alone; no on or off value is included, so the request says nothing about which
     * state is wanted.
     */
    public static Single2<ApiResponse<Object>> setRoomLockFlag(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SET_ROOM_LOCK_FLAG_PATH).params(params).asResponse(Object.class);
    }

    public static Single2<ApiResponse<Object>> setRoomSeatFlag(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SET_ROOM_SEAT_FLAG_PATH).params(params).asResponse(Object.class);
    }

    public static Single2<ApiResponse<Object>> setRoomGameFlag(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SET_ROOM_GAME_FLAG_PATH).params(params).asResponse(Object.class);
    }

    public static Single2<ApiResponse<Object>> setRoomPasswordFlag(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SET_ROOM_PASSWORD_FLAG_PATH).params(params).asResponse(Object.class);
    }

    /**
     * Sends the seatNo along with roomId to the seat timer path.
     */
    public static Single2<ApiResponse<Object>> setRoomTimerFlag(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(SET_ROOM_TIMER_FLAG_PATH).params(params).asResponse(Object.class);
    }

    /**
     * Sends userId along with roomId to the plain notice path.
     */
    public static Single2<ApiResponse<Object>> setRoomNoticeFlag(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(SET_ROOM_NOTICE_FLAG_PATH).params(params).asResponse(Object.class);
    }

    /**
     * time goes out as given; setRoomKickTime below sends the same keys to the kick time path.
     */
    public static Single2<ApiResponse<Object>> setRoomMuteTime(long roomId, int time) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("time", time);
        return ApiClient2.newRequest().path(SET_ROOM_MUTE_TIME_PATH).params(params).asResponse(Object.class);
    }

    public static Single2<ApiResponse<Object>> setRoomKickTime(long roomId, int time) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("time", time);
        return ApiClient2.newRequest().path(SET_ROOM_KICK_TIME_PATH).params(params).asResponse(Object.class);
    }

    /**
     * Sends only roomId to the notice type path; no type value is included.
     */
    public static Single2<ApiResponse<Object>> setRoomNoticeFlagWithType(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(SET_ROOM_NOTICE_FLAG_WITH_TYPE_PATH).params(params).asResponse(Object.class);
    }

    /**
     * content is stored as given, including null, since there is no check on it.
     */
    public static Single2<ApiResponse<Object>> sendMessage(long roomId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("content", content);
        return ApiClient2.newRequest().path(SEND_MESSAGE_PATH).params(params).asResponse(Object.class);
    }

    /**
     * Sends the invited user's id with roomId to the mic invite path.
     */
    public static Single2<ApiResponse<Object>> inviteUserToSeat(long roomId, long userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("userId", userId);
        return ApiClient2.newRequest().path(INVITE_USER_TO_SEAT_PATH).params(params).asResponse(Object.class);
    }

    /**
     * The three clear methods send only roomId and differ only in path.
     */
    public static Single2<ApiResponse<Object>> clearAllSeats(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(CLEAR_ALL_SEATS_PATH).params(params).asResponse(Object.class);
    }

    public static Single2<ApiResponse<Object>> clearRoomAdmins(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(CLEAR_ROOM_ADMINS_PATH).params(params).asResponse(Object.class);
    }

    public static Single2<ApiResponse<Object>> clearBlackList(long roomId) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        return ApiClient2.newRequest().path(CLEAR_BLACK_LIST_PATH).params(params).asResponse(Object.class);
    }

    /**
     * Sends seatNo with roomId to the seat counter path, in the same way as setRoomTimerFlag.
     */
    public static Single2<ApiResponse<Object>> setSeatCounterFlag(long roomId, int seatNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("seatNo", seatNo);
        return ApiClient2.newRequest().path(SET_SEAT_COUNTER_FLAG_PATH).params(params).asResponse(Object.class);
    }
}
