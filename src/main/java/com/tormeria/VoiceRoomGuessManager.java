/*
 * Keeps the client-side state of a room guessing game and sends the game's seat, mic, ready, pass,
 * like and answer actions to the server. Most actions first read the current room id from
 * RoomManager, fail with a "room not exist" error if there is no room, then call GuessApi on
 * RoomManager's scheduler. setDetail is where new game snapshots arrive: it carries over the
 * loaded like-gift data, sets the voice SDK role and mute state from the user's seat, and starts
 * or stops topic timers by game state. Gift like data is loaded separately by subscribeGiftInfo
 * and written back into detail when it arrives.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.CancelReadyBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ChangeSeatBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.KickBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.LikeBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.LikeInfoBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ModifySeatsBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.PassBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.ReadyBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.SitDownBean;
import ai.whisper.center.http.modules.business.voice.room.guess.beans.StandUpBean;
import ai.whisper.center.notify.RoomGameGuessPassedNotify;
import ai.whisper.center.notify.RoomGameGuessShowedNotify;
import ai.whisper.center.notify.RoomSendGiftNotify;
import ai.whisper.center.notify.base.GiftBaseInfo;
import ai.whisper.center.repository.beans.VoiceRoomDetailBean;

import android.annotation.SuppressLint;

import com.lychat.love.R;

import androidx.annotation.Nullable;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shared singleton that also listens to EventCenter for word and topic picks. The detail field
 * holds the current game snapshot; null means there is no game state, and most methods check for
 * it first.
 */
public class VoiceRoomGuessManager extends BaseManager implements EventCenter.Listener {
    public static final String TAG = "ig9";
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    public static volatile VoiceRoomGuessManager instance;
    // 游戏状态信息
    @Nullable
    public GuessRoomState detail; // 详情
    /**
     * Non-null only while a like-info fetch from subscribeGiftInfo is running; it is cleared on
     * success, on error, or when that fetch is cancelled.
     */
    @Nullable
    public GiftRefreshState refreshState; // 礼物刷新状态

    /**
     * The first check avoids the lock on later calls, and the second check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static VoiceRoomGuessManager getInstance() {
        if (instance == null) {
            synchronized (VoiceRoomGuessManager.class) {
                if (instance == null) {
                    instance = new VoiceRoomGuessManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers with EventCenter at once, so any instance built here receives onWordPicked and
     * onTopicPicked callbacks.
     */
    public VoiceRoomGuessManager() {
        super();

        EventCenter.getInstance().register(this);
    }

    // 取消准备
    public Single2<ApiResponse<CancelReadyBean>> cancelReady() {
        // Each server action in this class uses this pattern: emit the current room id, or fail
        // before any request if RoomManager has no room detail, then flatMap into the GuessApi
        // call.
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(GuessApi::cancelReady)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    // 换座
    public Single2<ApiResponse<ChangeSeatBean>> changeSeat(int seatNo) {
        // seatNo goes to the server unchanged; no range check is done on the client.
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(roomId -> GuessApi.changeSeat(roomId, seatNo))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    // 关麦
    public Single2<Boolean> releaseMic() {
        // Mutes only if the mic is on. If it is already off, it still reports success, so calling
        // it twice is harmless.
        return Single2.<Boolean>create(o -> {
            if (detail == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
                return;
            }
            TUser user = SelfUserManager.getInstance().getSelfUser();
            for (DetailBean.PlayerBean player : detail.getPlayers()) {
                // When the self user is null, every player is skipped, so the call falls through
                // to the "not on seat" error.
                if (user == null || player.getUser().getUserId() != user.getUserId()) {
                    continue;
                }
                // Muting also stops both timers, because a player with a closed mic takes no part
                // in the timed topic flow.
                if (detail.isMicOn()) {
                    ModuleRegistry.getInstance().getVoiceSdk().muteLocalAudio();
                    detail.setMicOn(false);
                    stopPlayTimer();
                    stopGuessTimer();

                }
                o.onSuccess(true);
                return;
            }
            // Reached only when no player entry matches the self user.
            o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_guess_switch_mic_error_not_on_seat)));
        }).subscribeOn(RoomManager.getInstance().scheduler);
    }

    @Nullable
    public GuessRoomState getDetail() {
        return detail;
    }

    // 加载用户分割信息
    public Single2<SingRoomUsers> loadUserSplit() {
        // Asks for page 1 with Integer.MAX_VALUE as the page size so that one request returns the
        // whole online list.
        return Single2.<Long>createTyped(o -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        }).flatMap(roomId ->
                VoiceRoomApi.getUserOnlineList(roomId, 1, Integer.MAX_VALUE)
                        .observeOn(RoomManager.getInstance().scheduler)
                        .map(o -> {
                            SingRoomUsers userSplit = new SingRoomUsers();
                            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
                            // The room may have changed, or the game may have ended, while the
                            // request was running. In that case two empty lists are returned
                            // instead of splitting users against stale players.
                            if (bean == null || detail == null || bean.getRoom().getId() != roomId) { // 状态不符合
                                userSplit.setSeatUsers(new ArrayList<>());
                                userSplit.setOtherUsers(new ArrayList<>());
                                return userSplit;
                            }

                            // 初始化玩家列表
                            Set<Long> playerSet = new HashSet<>(detail.getPlayers().size());
                            for (DetailBean.PlayerBean player : detail.getPlayers()) {
                                playerSet.add(player.getUser().getUserId());
                            }
                            List<TUser> guesserList = new ArrayList<>();
                            List<TUser> exceptGuesserList = new ArrayList<>();

                            // Keeps the server's order. For example, online users [A, B, C] with
                            // players {C, A} give seat users [A, C] and other users [B].
                            for (TUser user : o.getUsers()) {
                                if (playerSet.contains(user.getUserId())) {
                                    guesserList.add(user);
                                } else {
                                    exceptGuesserList.add(user);
                                }
                            }
                            userSplit.setSeatUsers(guesserList);
                            userSplit.setOtherUsers(exceptGuesserList);
                            return (userSplit);
                        }))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * Two null states count as the same because of the reference check. Otherwise both must be
     * non-null and match on state, start time and end time. Other fields, such as players or mic,
     * are not compared.
     */
    public final boolean isSameDetail(GuessRoomState origin, GuessRoomState newDetail) {
        if (origin == newDetail) {
            return true;
        }
        return origin != null && newDetail != null && origin.getState() == newDetail.getState()
                && origin.getStateStartTime() == newDetail.getStateStartTime() && origin.getStateEndTime() == newDetail.getStateEndTime();
    }

    // 踢人
    public Single2<ApiResponse<KickBean>> kick(long userId) {
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(roomId -> GuessApi.kick(roomId, userId))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    // 点赞
    public Single2<LikeBean> like() {
        // Runs at once on the caller's thread, before subscription, so the UI sees the free like
        // as used even if the request later fails or is never subscribed.
        if (detail != null && detail.getLikeInfo() != null) {
            detail.getLikeInfo().setIsFree(false);
            getEventBus().post(new GuessStateChanged());
        }

        return Single2.<Long>createTyped(o -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .subscribeOn(RoomManager.getInstance().scheduler)
                .flatMap(roomId -> {
                    // Checked again after the room id resolves, because detail can be replaced in
                    // the meantime.
                    if (detail == null) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist));
                    }
                    if (detail.getPlayer() == null) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_guess_like_error_no_player));
                    }
                    if (detail.getLikeInfo() == null) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_guess_like_error_no_gift_id));
                    }

                    // The gift id is read now and passed on in the zip result, so the later map
                    // step uses the id that was valid when the request was made.
                    long giftId = detail.getLikeInfo().getGiftId();
                    // Runs the like request and the receiver lookup in parallel. The combined
                    // Object array is unpacked by index in the next step: 0 bean, 1 receiver, 2
                    // gift id, 3 room id.
                    return Single2.zip(
                            GuessApi.like(roomId, detail.getPlayer()),
                            UserDataManager.getInstance().getUserWithFallback(detail.getPlayer()),
                            (bean, user) -> new Object[]{bean, user, giftId, roomId}
                    );
                })
                .map(OS -> {
                    LikeBean bean = (LikeBean) OS[0];
                    TUser receiver = (TUser) OS[1];
                    long giftId = (long) OS[2];
                    long roomId = (long) OS[3];
                    // With no receiver user, no local gift notice is built and only the server
                    // result is returned.
                    if (receiver != null) { // 加载到后再去生成
                        VoiceRoomDetailBean roomBean = RoomManager.getInstance().getRoomDetail();
                        TUser sender = SelfUserManager.getInstance().getSelfUser();
                        // The local gift notice is only shown if the user is still in the same
                        // room that the like was sent to.
                        if (sender != null && roomBean != null && roomBean.getRoom().getId() == roomId) {
                            ConfigBean.GiftBean gift = ShopManager.getInstance().getCachedConfig().getGiftById(giftId);
                            // Throws an Error, not an Exception, when the gift id is not in the
                            // cached shop config.
                            if (gift == null) {
                                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_parse_gift_config_failed));
                            }

                            // Reads only the first receiver, so the response must have at least
                            // one entry.
                            LikeBean.ReceiverBean receiverBean = bean.getReceivers()[0];

                            RoomSendGiftNotify data = new RoomSendGiftNotify();
                            // The type value and the amount of 1 are fixed here; the gift id and
                            // price come from the server's receiver entry.
                            data.setType(4000);
                            data.setTime(AppConfigHolder.getInstance().getServerTime());

                            RoomSendGiftNotify.RoomSendGiftData pojo = new RoomSendGiftNotify.RoomSendGiftData();
                            pojo.setSender(sender);

                            GiftBaseInfo giftBaseInfo = new GiftBaseInfo();
                            giftBaseInfo.setId(receiverBean.getGiftId());
                            pojo.setGift(giftBaseInfo);

                            pojo.setAmount(1);
                            pojo.setReceiver(receiver);
                            pojo.setPrice(receiverBean.getPrice());

                            pojo.setLottery(bean.getLottery());
                            // For gift type 2, the configured like gift id is also attached as the
                            // source gift, next to the receiver's gift id.
                            if (gift.getType() == 2) {
                                GiftBaseInfo srcPojo = new GiftBaseInfo();
                                srcPojo.setId(giftId);
                                pojo.setSrcGift(srcPojo);
                            }
                            data.setData(pojo);

                            // Shows the like locally, as a gift notice, through RoomManager.
                            RoomManager.getInstance().dispatchGift(data, false);
                        }
                    }

                    // The bean is returned whether or not a local notice was dispatched.
                    return bean;
                });
    }

    // 修改座位数量
    public Single2<ApiResponse<ModifySeatsBean>> modifySeats(int count) {
        // count is sent unchanged; limits are left to the server.
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(roomId -> GuessApi.modifySeats(roomId, count))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    // 猜词通过通知
    public void onGuessPassed(RoomGameGuessPassedNotify notify) {
        // Passes server notifications on to the event bus unchanged. The next method does the same
        // for the shown notification.
        getEventBus().post(notify);
    }

    // 题目展示通知
    public void onGuessShowed(RoomGameGuessShowedNotify notify) {
        getEventBus().post(notify);
    }

    // 开麦
    public Single2<Boolean> takeMic() {
        // Unlike releaseMic, a user who is not seated gets an error here before the mic is
        // touched.
        return Single2.<Boolean>create((o) -> {
            if (detail == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
                return;
            }
            TUser user = SelfUserManager.getInstance().getSelfUser();
            boolean inSeat = false;
            for (DetailBean.PlayerBean player : detail.getPlayers()) {
                if (user == null || player.getUser().getUserId() != user.getUserId()) {
                    continue;
                }
                inSeat = true;
                break;
            }
            if (!inSeat) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_guess_switch_mic_error_not_on_seat)));
                return;
            }

            // Already open: report success without calling the SDK again.
            if (detail.isMicOn()) {
                o.onSuccess(true);
                return;
            }

            // The mic is opened before the topic is dispatched, so a state 4 topic starts with
            // live audio.
            ModuleRegistry.getInstance().getVoiceSdk().unmuteLocalAudio();
            detail.setMicOn(true);
            // inSeat is always true at this point. The self user, when it matches
            // detail.getPlayer(), gets the hidden dispatch; everyone else gets the shown dispatch.
            if (detail.getState() == 4 && inSeat) {
                if (user != null && detail.getPlayer() == user.getUserId()) {
                    notifyTopicHidden();
                } else {
                    notifyTopicShown();
                }
            }
            o.onSuccess(true);
        }).subscribeOn(RoomManager.getInstance().scheduler);
    }

    public Single2<ApiResponse<PassBean>> pass() {
        // Same room id pattern as the other actions. The server decides whether a pass is allowed.
        return Single2.<Long>createTyped(o -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(GuessApi::pass)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    // ready
    public Single2<ApiResponse<ReadyBean>> ready() {
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(GuessApi::ready)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onWordPicked(String word, int topicId) {
        // Stops the timer before sending, so it cannot expire while the answer request is running.
        stopGuessTimer();

        VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
        if (bean == null) {
            return;
        }

        // Fire and forget: the word is not sent, the result is ignored, and errors go to an empty
        // handler.
        GuessApi.answer(bean.getRoom().getId(), topicId).subscribe(AppSchedulers.mainThread(), error -> {});
    }

    @SuppressLint("CheckResult")
    public void setDetail(@Nullable GuessRoomState newDetail) {
        // origin is kept so the state 4 branch can tell a new round or phase from a repeat of the
        // same one.
        GuessRoomState origin = detail;

        // A new snapshot does not bring like data, so the values loaded by subscribeGiftInfo are
        // copied across. Without this, each update would reload gift info.
        if (origin != null && newDetail != null) { // 合并礼物属性
            newDetail.setLikeInfo(origin.getLikeInfo());
            newDetail.setLikeGiftPrice(origin.getLikeGiftPrice());
        }
        detail = newDetail;

        VoiceSdkBase voiceSdk = ModuleRegistry.getInstance().getVoiceSdk();
        // No game: drop to audience, mute, stop timers and cancel any pending gift fetch.
        if (detail == null) {
            voiceSdk.setClientRoleAudience();
            voiceSdk.muteLocalAudio();
            stopPlayTimer();
            stopGuessTimer();

            if (this.refreshState != null) {
                refreshState.disposable.dispose();
                this.refreshState = null;
            }
        } else {
            TUser user = SelfUserManager.getInstance().getSelfUser();
            boolean inSeat = false;
            for (DetailBean.PlayerBean player : detail.getPlayers()) {
                if (user == null || player.getUser().getUserId() != user.getUserId()) {
                    continue;
                }
                inSeat = true;
                break;
            }

            // Seated users become broadcasters but stay muted unless detail says the mic is on.
            // This branch never unmutes; only takeMic does that.
            if (inSeat) {
                voiceSdk.setClientRoleBroadcaster();
                if (!detail.isMicOn()) {
                    voiceSdk.muteLocalAudio();
                }
            } else {
                voiceSdk.setClientRoleAudience();
            }

            // Only state 4 keeps timers running. The other known states stop them, and unknown
            // states are logged and change no timers.
            switch (detail.getState()) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                    stopPlayTimer();
                    stopGuessTimer();
                    break;
                // Topic events are sent only for a seated user with an open mic, and only when
                // isSameDetail reports a change. Repeated snapshots of the same phase do not
                // restart the topic.
                case 4:
                    // 不在座位上或麦已关，停止计时
                    if (!inSeat || !detail.isMicOn()) {
                        stopPlayTimer();
                        stopGuessTimer();
                        break;
                    }
                    if (!isSameDetail(origin, detail)) {
                        if (user != null && detail.getPlayer() == user.getUserId()) {
                            notifyTopicHidden();
                        } else {
                            notifyTopicShown();
                        }
                    }
                    break;
                // The timers are left as they were for an unrecognised state.
                default:
                    CommonUtils.logMessage("Wrong state: " + detail.getState());
                    break;
            }

            // Null when this is the first snapshot, or when the copied data was never loaded.
            // subscribeGiftInfo ignores repeat calls for the same room detail.
            if (detail.getLikeInfo() == null) {
                subscribeGiftInfo();
            }
        }

        // Posted in every case, null included, so listeners also learn when the game is cleared.
        getEventBus().post(new DetailHolder(detail));
    }

    // 坐下
    public Single2<ApiResponse<SitDownBean>> sitDown(Integer no, boolean ready) {
        // no is an Integer and may be null; it is passed to the server as is, together with the
        // ready flag.
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(roomId -> GuessApi.sitDown(roomId, no, ready))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTopicPicked(String word, int topicId) {
        // Stops the play timer before asking the server to show the picked topic id; the word
        // itself is not sent and errors are dropped.
        stopPlayTimer();

        VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
        if (bean == null) {
            return;
        }

        GuessApi.show(bean.getRoom().getId(), topicId).subscribe(AppSchedulers.mainThread(), error -> {});
    }

    // 起立
    public Single2<ApiResponse<StandUpBean>> standUp() {
        return Single2.<Long>createTyped((o) -> {
            VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
            if (bean == null) {
                o.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.datacenter_room_not_exist)));
            } else {
                o.onSuccess(bean.getRoom().getId());
            }
        })
                .flatMap(GuessApi::standUp)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }



    /**
     * Needs a non-null detail. Stops the guess timer, then dispatches code 1 with the current
     * topic.
     */
    public final void notifyTopicShown() {
        stopGuessTimer();

        EventCenter.getInstance().dispatch(1, detail.getTopic(), detail.getTopicId());
    }

    /**
     * Needs a non-null detail. Stops the play timer, then dispatches code 0 with the current
     * topic.
     */
    public final void notifyTopicHidden() {
        stopPlayTimer();

        EventCenter.getInstance().dispatch(0, detail.getTopic(), detail.getTopicId());
    }

    /**
     * Both stop methods call the same cancelTimers, so either one cancels every EventCenter timer.
     */
    public final void stopGuessTimer() {
        EventCenter.getInstance().cancelTimers();
    }

    public final void stopPlayTimer() {
        EventCenter.getInstance().cancelTimers();
    }

    @SuppressLint("CheckResult")
    public final void subscribeGiftInfo() {
        // The room detail object is captured here and later compared by reference to spot a room
        // change.
        final VoiceRoomDetailBean bean = RoomManager.getInstance().getRoomDetail();
        if (bean == null) {
            // 不在房间内，取消进行中的刷新
            if (refreshState != null) {
                refreshState.disposable.dispose();
                refreshState = null;
            }
            return;
        }
        if (refreshState != null) {
            // A fetch for the same room detail object is already running, so a second request is
            // skipped.
            if (refreshState.roomDetail == bean) {
                return;
            }

            refreshState.disposable.dispose();
            refreshState = null;
        }

        refreshState = new GiftRefreshState();
        refreshState.roomDetail = bean;
        // Chains two requests: the like info, then the goods for its gift id. Only the first gift
        // entry's goods is kept, and the two results are packed into an array.
        refreshState.disposable = GuessApi.getLikeInfo().flatMap(likeInfo -> GoodsApi.getGiftGoods(Collections.singletonList(likeInfo.getGiftId()))
                .map(goods -> new Object[] {likeInfo, goods.getGifts()[0].getGoods()}))
                .observeOn(RoomManager.getInstance().scheduler)
                .subscribe(OS -> {
                    // Cleared first, so a later call can start a new fetch whatever the checks
                    // below decide.
                    this.refreshState = null;
                    LikeInfoBean likeInfo = (LikeInfoBean) OS[0];
                    GoodsInfoBean good = (GoodsInfoBean) OS[1];
                    // The result is dropped if the room changed or the game ended while loading.
                    if (bean != RoomManager.getInstance().getRoomDetail()) {
                        return;
                    }
                    if (detail == null) {
                        return;
                    }

                    detail.setLikeInfo(likeInfo);
                    // A missing goods entry sets the price to 0.0 rather than leaving the old
                    // price.
                    if (good == null) {
                        detail.setLikeGiftPrice(0.0);
                    } else {
                        detail.setLikeGiftPrice(good.getPrice());
                    }
                    getEventBus().post(new GuessStateChanged());
                }, error -> {
                    // A failure only clears the state; the next setDetail with null like info will
                    // try again.
                    refreshState = null;
                });
    }

    /**
     * Pairs the running fetch with the room detail it was started for, so it can be cancelled or
     * matched as a duplicate.
     */
    public static class GiftRefreshState {

        public Disposable3 disposable;
        public VoiceRoomDetailBean roomDetail;
    }
}
