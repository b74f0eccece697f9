/*
 * Keeps the client-side state of a sing game in a voice room and keeps the local voice engine in
 * step with it. updateDetail receives each new game state and carries over the like info of the
 * previous one. By game state it then sets the engine role, mute, accompaniment, recording and
 * auto-submit countdown, and posts a change event. Most requests read the current room id on
 * RoomManager's scheduler and pass it to the sing API. like() both calls the API and dispatches a
 * local gift notification. Submissions run song identification on the recorded file and send a
 * result only while isSameDetail still matches the recorded round.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.RecommendBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.CancelReadyBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ChangeSeatBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.KickBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.LikeInfoBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ModifySeatsBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ReadyBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.ReqSingBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.SitDownBean;
import ai.whisper.center.http.modules.business.voice.room.sing.beans.StandUpBean;
import ai.whisper.center.notify.RoomSendGiftNotify;
import ai.whisper.center.notify.base.GiftBaseInfo;
import ai.whisper.center.repository.beans.VoiceRoomDetailBean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * A lazily created singleton. Its public fields are shared mutable state that lambdas below read
 * and write without locks; most of those lambdas subscribe or observe on RoomManager's scheduler.
 */
public class SingRoomController extends BaseManager {

    public static final String TAG = "fi9";
    /**
     * The running like-info fetch and the room it was started for, or null when none is running.
     * refreshLikeGift compares that room to avoid a duplicate fetch. The fetch clears this field
     * on success or error, and leaving the game clears it too.
     */
    @Nullable
    public LikeRequest likeRequest;
    public static volatile SingRoomController instance;

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from creating two instances. Because the
     * field is volatile, other threads see the instance fully constructed.
     */
    public static SingRoomController getInstance(){
        if(instance == null){
            synchronized (SingRoomController.class){
                if(instance == null)
                    instance = new SingRoomController();
            }
        }
        return  instance;
    }

    /**
     * Pairs a subscription with the room object it was started for, so a later refresh can tell
     * whether the running fetch still belongs to the current room.
     */
    public static class LikeRequest {

        public LikeRequest() {
        }

        public VoiceRoomDetailBean room;
        public Disposable3 subscription;
    }


    /**
     * The current game state, replaced by updateDetail; null outside a sing game. Its like info
     * and like price are copied into each new state so they outlive server updates.
     */
    @Nullable
    public SingGameState singDetail;

    /**
     * The url of the accompaniment currently mixing, or null. playAccompaniment compares against
     * it so repeated updates with the same song do not restart playback.
     */
    @Nullable
    public String musicUrl;

    /**
     * The pending auto-submit timer. scheduleCountdown disposes the previous one before storing a
     * new one, so at most one is kept here.
     */
    @Nullable
    public Disposable3 countdownTimer;

    /**
     * Loads the like info, then the gift goods for its gift id, and stores both on the current
     * state. If a fetch is already running for the same room object, it returns early. A fetch for
     * another room is disposed and replaced, and with no room any running fetch is disposed. Rooms
     * are compared by reference.
     */
    private void refreshLikeGift(){
        VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
        if (room != null) {
            if (likeRequest != null) {
                if (likeRequest.room == room) {
                    return;
                }
                likeRequest.subscription.dispose();
                likeRequest = null;
            }
            likeRequest = new LikeRequest();
            likeRequest.room = room;
            // The two calls run one after the other. The pair is packed into an Object[] because
            // map returns one value, and it is unpacked by index below. An empty gifts array
            // throws inside map and ends in the error handler.
            likeRequest.subscription = SingFirstApi.likeInfo()
                            .flatMap(likeInfo -> GoodsApi
                                    .getGiftGoods(Collections.singletonList(likeInfo.getGiftId()))
                                    .map(giftGoods -> new Object[]{likeInfo, giftGoods.getGifts()[0].getGoods()}))
                            .observeOn(RoomManager.getInstance().scheduler)
                    .subscribe(os -> {
                        // Cleared first, so a later refresh can start a new fetch whether or not
                        // the state below is updated.
                        likeRequest = null;
                        LikeInfoBean likes = (LikeInfoBean)os[0];
                        GoodsInfoBean singer = (GoodsInfoBean)os[1];
                        // A reply that arrives after the room object changed is dropped, as is one
                        // that arrives when no game state exists.
                        if (room == RoomManager.getInstance().getRoomDetail() ) {
                            if(singDetail != null){
                                singDetail.setLikeInfo(likes);
                                // A null goods entry gives a like price of 0.0.
                                if(singer == null){
                                    singDetail.setLikePrice(0.0);
                                }else{
                                    singDetail.setLikePrice(singer.getPrice());
                                }
                                getEventBus().post(new LikeInfoChangedEvent());
                            }
                        }
                    }, e -> {
                        // Errors are swallowed. With likeRequest cleared, the next updateDetail
                        // whose state still lacks like info starts a new fetch.
                        likeRequest = null;
                    });
        } else if (likeRequest != null) {
            likeRequest.subscription.dispose();
            likeRequest = null;
        }
    }

    /**
     * The room id is read inside the emitter, so it is the room current at subscription time on
     * the scheduler, not at call time. With no room the single fails with the room-not-exist
     * string and no request is sent. changeSeat, kickUser, modifySeats, ready, requestSing,
     * sitDown and standUp use the same shape.
     */
    public Single2<ApiResponse<CancelReadyBean>> cancelReady() {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(SingFirstApi::cancelReady)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * seatIndex goes to the API as given, with no range check here.
     */
    public Single2<ApiResponse<ChangeSeatBean>> changeSeat(int seatIndex) {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(roomId -> SingFirstApi.changeSeat(roomId, seatIndex))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * Fails unless the state is 1, 2 or 9, and unless the self user is among the players. These
     * are the states in which updateDetail applies the stored mic flag. Recording micOn as false
     * makes the next updateDetail in those states keep the mic muted. No scheduler is set here,
     * unlike the room requests.
     */
    public Single2<Boolean> muteSelf() {
        return Single2.create(emitter -> {
            if (singDetail == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                        .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            if (singDetail.getState() != 1
                    && singDetail.getState() != 2
                    && singDetail.getState() != 9) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                        .getString(
                                DatacenterIds
                                        .StringIds
                                        .datacenter_room_sing_switch_mic_error_wrong_state)));
                return;
            }
            TUser self = SelfUserManager.getInstance().getSelfUser();
            // Players are matched by user id. A null self user never matches, so the loop ends in
            // the not-on-seat error.
            for (DetailBean.PlayerBean bean : singDetail.getPlayers()) {
                if (self != null && bean.getUser().getUserId() == self.getUserId()) {
                    ModuleRegistry.getInstance()
                            .getVoiceEngine()
                            .muteLocalAudio();
                    singDetail.setMicOn( false);
                    emitter.onSuccess(true);
                    return;
                }
            }
            emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                    .getString(
                            DatacenterIds
                                    .StringIds
                                    .datacenter_room_sing_switch_mic_error_not_on_seat)));
        });
    }

    /**
     * Returns the live state object, not a copy; updateDetail may replace it at any time.
     */
    @Nullable
    public SingGameState getSingDetail() {
        return singDetail;
    }

    /**
     * Fetches the whole online list as one page (page 1, size Integer.MAX_VALUE). It then splits
     * the list into users holding a seat and everyone else, using the player ids of the current
     * game state.
     */
    public Single2<SingRoomUsers> loadRoomUsers() {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                })
                .flatMap(roomId -> VoiceRoomApi.getUserOnlineList(roomId, 1, Integer.MAX_VALUE)
                        .observeOn(RoomManager.getInstance().scheduler)
                        .map(users -> {
                            SingRoomUsers result = new SingRoomUsers();
                            VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                            // The list is split only if the room id used for the request is still
                            // current and a game state exists. Otherwise both lists are empty
                            // rather than an error, so leaving the room mid-request gives two
                            // empty lists.
                            if (room != null &&
                                    singDetail != null &&
                                    room.getRoom().getId() == roomId) {
                                // A set makes each membership test constant time. A user id listed
                                // twice among players is stored once.
                                Set<Long> onSeatIds = new HashSet<>(singDetail.getPlayers().size());
                                for (DetailBean.PlayerBean bean : singDetail.getPlayers()) {
                                    onSeatIds.add(bean.getUser().getUserId());
                                }
                                List<TUser> onSeat = new ArrayList<>();
                                List<TUser> onLobby = new ArrayList<>();
                                for (TUser user : users.getUsers()) {
                                    if (onSeatIds.contains(user.getUserId())) {
                                        onSeat.add(user);
                                    } else {
                                        onLobby.add(user);
                                    }
                                }
                                result.setSeatUsers(onSeat);
                                result.setOtherUsers(onLobby);
                            } else {
                                result.setSeatUsers(new ArrayList<>());
                                result.setOtherUsers(new ArrayList<>());
                            }
                            return result;
                        }))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * Unlike the other requests, this one needs no room id and sets no scheduler.
     */
    public Single2<RecommendBean> getRecommend() {
        return VoiceRoomApi.getRecommend();
    }

    /**
     * Two states count as the same round when state, round and state end time are all equal;
     * players, mic flag and other fields are ignored. Two nulls are equal through the reference
     * test, and one null is different. This check skips rescheduling the countdown on repeated
     * updates and drops submissions whose round has moved on.
     */
    public final boolean isSameDetail(
            SingGameState lhs,
            SingGameState rhs) {
        if (lhs == rhs) {
            return true;
        }
        if (lhs == null || rhs == null) {
            return false;
        }
        if (lhs.getState() != rhs.getState()) {
            return false;
        }
        if (lhs.getRound() != rhs.getRound()) {
            return false;
        }
        return lhs.getStateEndTime() == rhs.getStateEndTime();
    }

    public Single2<ApiResponse<KickBean>> kickUser(
            long userId) {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(roomId -> SingFirstApi.kick(roomId, userId))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * The free flag is cleared and the event posted at call time, before anything is subscribed.
     * The like is therefore no longer shown as free even if the request later fails or is never
     * subscribed.
     */
    public Single2<LikeBean> like() {
        if(singDetail != null){
            if(singDetail.getLikeInfo() != null){
                singDetail.getLikeInfo().setIsFree(false);
                getEventBus().post(new LikeInfoChangedEvent());
            }
        }
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                })
                .subscribeOn(RoomManager.getInstance().scheduler)
                .flatMap(roomId -> {
                    // These checks run after the room id is read on the scheduler. A missing
                    // state, singer or like info each fails with its own message.
                    if(singDetail == null)
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist));
                    if(singDetail.getSinger() == null)
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_sing_like_error_no_singer));
                    if(singDetail.getLikeInfo() == null)
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_sing_like_error_no_gift_id));
                    // The gift id and room id are captured now and carried through zip. The map
                    // below therefore uses this call's values, not whatever state exists when the
                    // replies arrive.
                    final long giftId = singDetail.getLikeInfo().getGiftId();
                    return Single2.zip(
                            SingFirstApi.like(roomId, singDetail.getSinger()),
                            UserDataManager.getInstance().getUser(singDetail.getSinger()),
                                    (bean, user) -> new Object[]{bean, user, giftId, roomId});
                }).map((Object[] os) -> {
                    // Unpacked by the index order that the zip combiner used.
                    LikeBean bean = (LikeBean)os[0];
                    TUser user = (TUser)os[1];
                    long gid = (Long)os[2];
                    long roomId = (Long)os[3];
                    // With no singer user, no self user, or a changed room id, the like reply is
                    // returned without a local gift notification.
                    if (user != null) {
                        VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                        TUser self = SelfUserManager.getInstance().getSelfUser();
                        if (self != null && room != null && room.getRoom().getId() == roomId) {
                            ConfigBean.GiftBean gift = GiftManager
                                    .getInstance()
                                    .getCachedConfig()
                                    .getGiftById(gid);
                            // A gift id missing from the cached gift config throws an Error, not
                            // an Exception, which ends the chain with that error.
                            if (gift == null) {
                                throw new Error(com.blankj.utilcode.util.Utils.getApp()
                                        .getString(
                                                DatacenterIds
                                                        .StringIds
                                                        .datacenter_parse_gift_config_failed));
                            }
                            // Builds a gift notification from the first receiver in the reply:
                            // type 4000, amount 1, stamped with server time. It is passed to
                            // RoomManager.dispatchGift with false. An empty receivers array throws
                            // here.
                            LikeBean.ReceiverBean receiver = bean.getReceivers()[0];
                            RoomSendGiftNotify onlineGift = new RoomSendGiftNotify();
                            onlineGift.setType(4000);
                            onlineGift.setTime(AppConfigHolder.getInstance()
                                    .getServerTime());
                            RoomSendGiftNotify.RoomSendGiftData data = new RoomSendGiftNotify.RoomSendGiftData();
                            data.setSender(self);
                            GiftBaseInfo giftBaseInfo = new GiftBaseInfo();
                            giftBaseInfo.setId(receiver.getGiftId());
                            data.setGift(giftBaseInfo);
                            data.setAmount(1);
                            data.setReceiver(user);
                            data.setPrice(receiver.getPrice());
                            data.setLottery(bean.getLottery());
                            // For a gift of type 2, the like gift id is also set as the source
                            // gift, next to the receiver's gift id.
                            if (gift.getType() == 2) {
                                GiftBaseInfo srcGift = new GiftBaseInfo();
                                srcGift.setId(gid);
                                data.setSrcGift(srcGift);
                            }
                            onlineGift.setData(data);
                            RoomManager
                                    .getInstance()
                                    .dispatchGift(onlineGift, false);
                        }
                    }
                    return bean;
                });
    }

    /**
     * number goes to the API as given.
     */
    public Single2<ApiResponse<ModifySeatsBean>> modifySeats(int number) {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(roomId -> SingFirstApi.modifySeats(roomId, number))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * Same checks as muteSelf. Setting micOn to true makes updateDetail keep publishing in states
     * 1, 2 and 9.
     */
    public Single2<Boolean> unmuteSelf() {
        return Single2.create(emitter -> {
            if (singDetail == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                        .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            if (singDetail.getState() != 1
                    && singDetail.getState() != 2
                    && singDetail.getState() != 9) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                        .getString(
                                DatacenterIds
                                        .StringIds
                                        .datacenter_room_sing_switch_mic_error_wrong_state)));
                return;
            }
            TUser self = SelfUserManager.getInstance().getSelfUser();
            for (DetailBean.PlayerBean bean : singDetail.getPlayers()) {
                if (self != null && bean.getUser().getUserId() == self.getUserId()) {
                    ModuleRegistry.getInstance()
                            .getVoiceEngine()
                            .unmuteLocalAudio();
                    singDetail.setMicOn(true);
                    emitter.onSuccess(true);
                    return;
                }
            }
            emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                    .getString(
                            DatacenterIds
                                    .StringIds
                                    .datacenter_room_sing_switch_mic_error_not_on_seat)));
        });
    }

    /**
     * Does nothing when url equals the one already playing; Objects.equals also treats two nulls
     * as equal. Otherwise the current mixing is stopped first. A null or empty url then leaves
     * nothing playing and musicUrl null. Mixing starts at volume 100.
     */
    public final void playAccompaniment(String url) {
        if (!Objects.equals(musicUrl, url)) {
            stopAccompaniment();
            if (!TextUtils.isEmpty(url)) {
                // Set before mixing starts, so a repeated call with this url returns early.
                musicUrl = url;
                VoiceSdkBase agora = ModuleRegistry.getInstance()
                        .getVoiceEngine();
                agora.setMixingVolume(100);
                agora.startAudioMixing(url, true, 1);
            }
        }
    }

    /**
     * Sends the ready request for the current room id.
     */
    public Single2<ApiResponse<ReadyBean>> ready() {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(SingFirstApi::ready)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * Sends the sing request for the current room id.
     */
    public Single2<ApiResponse<ReqSingBean>> requestSing() {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(SingFirstApi::reqSing)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    /**
     * Runs for each new game state, including null. The like info and price of the previous state
     * are carried over before the field is replaced, so server updates without them do not erase
     * what refreshLikeGift loaded. After the audio rules, SingDetailChangedEvent is posted with
     * the new state, null included.
     */
    @SuppressLint("CheckResult")
    public void updateDetail(@Nullable SingGameState detail) {
        SingGameState previous = this.singDetail;
        if (previous != null && detail != null) {
            detail.setLikeInfo(previous.getLikeInfo());
            detail.setLikePrice(previous.getLikePrice());
        }
        this.singDetail = detail;
        VoiceSdkBase agora = ModuleRegistry.getInstance().getVoiceEngine();
        // Leaving the game: the engine becomes audience and is muted. The pending like fetch and
        // the countdown are cancelled, recording stops, and every recorded audio file is deleted.
        if (detail == null) {
            agora.setClientRoleAudience();
            agora.muteLocalAudio();
            if (likeRequest != null) {
                likeRequest.subscription.dispose();
                likeRequest = null;
            }
            agora.stopAudioRecording();
            cancelCountdown();
            // Wrapped in a single only to run the deletes on the io scheduler; errors are ignored.
            Single2.create(emitter -> {
                        for (String path : AppDirs.listAudioRecords()) {
                            com.blankj.utilcode.util.FileUtils.delete(path);
                        }
                    })
                    .subscribeOn(IoScheduler.io())
                    .subscribe(AppSchedulers.emptyConsumer(), e -> {
                    });
        } else {
            TUser self = SelfUserManager.getInstance().getSelfUser();
            boolean joined = false;
            // The role follows the seat: broadcaster if the self user is among the players,
            // audience otherwise. This is set before the per-state audio rules below.
            for (DetailBean.PlayerBean player : detail.getPlayers()) {
                if (self != null && player.getUser().getUserId() == self.getUserId()) {
                    joined = true;
                    break;
                }
            }
            if (joined) {
                agora.setClientRoleBroadcaster();
            } else {
                agora.setClientRoleAudience();
            }
            // Each state sets mute, accompaniment, recording path, recording and countdown
            // together, so no setting from an earlier state carries over.
            switch (detail.getState()) {
                // States 1, 2 and 9 follow the user's mic flag and clear everything else. These
                // are the states muteSelf and unmuteSelf accept.
                case 1:
                case 2:
                case 9:
                    if (detail.isMicOn()) {
                        agora.unmuteLocalAudio();// publish
                    } else {
                        agora.muteLocalAudio();
                    }
                    stopAccompaniment();
                    detail.setAudioRecordingFilePath(null);
                    agora.stopAudioRecording();
                    cancelCountdown();
                    break;
                // States 4 and 5 mute the mic and play the song's accompaniment. Its url joins the
                // file server url with the song's sys url, so the same song in consecutive updates
                // keeps playing.
                case 4:
                case 5:
                    agora.muteLocalAudio();// unpublish
                    playAccompaniment(CommonUtils.joinPath(AppConfigHolder
                            .getInstance()
                            .getConfig()
                            .getFileServerUrl(), detail.getSong()
                            .getSys()
                            .getUrl()));
                    detail.setAudioRecordingFilePath(null);
                    agora.stopAudioRecording();
                    cancelCountdown();
                    break;
                // States 3, 7 and 8 mute the mic and clear the accompaniment, recording and
                // countdown.
                case 3:
                case 7:
                case 8:
                    agora.muteLocalAudio();// unpublish
                    stopAccompaniment();
                    detail.setAudioRecordingFilePath(null);
                    agora.stopAudioRecording();
                    cancelCountdown();
                    break;
                // In state 6 only the singer publishes and records; everyone else is muted, with
                // recording and countdown cleared. Every client stops the accompaniment.
                case 6:
                    self = SelfUserManager.getInstance().getSelfUser();
                    if (self == null || detail.getSinger() != self.getUserId()) {
                        agora.muteLocalAudio();// unpublish
                        detail.setAudioRecordingFilePath(null);
                        agora.stopAudioRecording();
                        cancelCountdown();
                    } else {
                        agora.unmuteLocalAudio();// publish
                        // A state that already has a recording path keeps its recording. Otherwise
                        // a path is built from the room id and recording starts there.
                        if (detail.getAudioRecordingFilePath() == null) {
                            long roomId = RoomManager.getInstance()
                                    .getRoomDetail()
                                    .getRoom()
                                    .getId();
                            String url = AppDirs.audioRecordPath(roomId);
                            detail.setAudioRecordingFilePath(url);
                            agora.startAudioRecording(url);
                        }
                        // Scheduled only when the round changed, so repeated updates for the same
                        // round keep the first timer. The timer fires 5 s before the state ends,
                        // and only when more than 15 s remain. For example, an end time 60_000 ms
                        // after now gives a delay of 55_000 ms; 15_000 ms or less gives no timer.
                        if (!isSameDetail(previous, detail)) {
                            long now = AppConfigHolder.getInstance().getServerTime();
                            if (detail.getStateEndTime() - now > 15_000L) {
                                scheduleCountdown(detail.getStateEndTime() - 5_000L - now);
                            }
                        }
                    }
                    stopAccompaniment();
                    break;
                default:
                    // An unknown state is only logged. The role set above stays, and nothing else
                    // in the audio changes.
                    CommonUtils.logMessage("Wrong state: " + detail.getState());
            }
            // Only a state that still lacks like info after the carry-over starts a fetch.
            if (detail.getLikeInfo() == null) {
                refreshLikeGift();
            }
        }
        getEventBus().post(new SingDetailChangedEvent(detail));
    }

    /**
     * Posts SubmitResult only on a real change. A null state or an unchanged status is ignored, so
     * calling twice with 2 posts once. submitSing sets 1 when it starts and 2 when identification
     * ends.
     */
    public final void updateSingStatus(int status) {
        if (singDetail == null || singDetail.getSubmitState() == status) {
            return;
        }
        singDetail.setSubmitState(status);
        getEventBus().post(new SubmitResult(status));
    }

    /**
     * seatIndex is a boxed Integer and may be null; it goes to the API as given.
     */
    public Single2<ApiResponse<SitDownBean>> sitDown(Integer seatIndex,
                                                       boolean isReady) {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(roomId -> SingFirstApi.sitDown(roomId, seatIndex, isReady))
                .subscribeOn(RoomManager.getInstance().scheduler);
    }


    /**
     * Sends the stand-up request for the current room id.
     */
    public Single2<ApiResponse<StandUpBean>> standUp() {
        return Single2.<Long>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    emitter.onSuccess(room.getRoom().getId());
                }).flatMap(SingFirstApi::standUp)
                .subscribeOn(RoomManager.getInstance().scheduler);
    }

    // When the delay ends, the recording is identified and, if still the same round, submitted.
    @SuppressLint("CheckResult")
    public final void scheduleCountdown(long delay) {
        // Any earlier timer is disposed first, so only one auto-submit stays pending. The delay is
        // in milliseconds, and the callback runs on RoomManager's scheduler.
        cancelCountdown();
        countdownTimer = Single2.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(RoomManager.getInstance().scheduler)
                .subscribe(aLong -> {
                    // Cleared first, so a later cancelCountdown does not dispose a timer that has
                    // already fired.
                    countdownTimer = null;
                    if (singDetail != null) {
                        // Without a song or a recording path, nothing is identified or sent.
                        if(singDetail.getSong() != null && singDetail.getAudioRecordingFilePath() != null){
                            // The state at fire time is captured. The round check after
                            // identification compares it with whatever state is current then.
                            SingGameState detail = singDetail;
                            SongIdentifier.getInstance()
                                    .identify(detail.getAudioRecordingFilePath(), detail.getSong().getName())
                                    .observeOn(RoomManager.getInstance().scheduler)
                                    .flatMap(matched -> {
                                        if (isSameDetail(detail, singDetail)) {
                                            VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                                            if (room != null) {
                                                return SingFirstApi.submitResult(room.getRoom().getId(),true);
                                            }
                                        }
                                        // When the round moved on or no room exists, matched
                                        // passes through. The reply reaches the empty consumer,
                                        // and errors are swallowed.
                                        return Single2.just(matched);
                                    }).subscribe(AppSchedulers.emptyConsumer(), e -> {
                                    });
                        }
                    }
                }, e -> {
                    countdownTimer = null;
                });
    }

    /**
     * Does nothing when no timer is pending.
     */
    public final void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    /**
     * A null musicUrl means nothing was started here, so the engine is not called. Clearing the
     * url lets the same song be played again later.
     */
    public final void stopAccompaniment() {
        if (musicUrl == null) {
            return;
        }
        musicUrl = null;
        ModuleRegistry.getInstance().getVoiceEngine().stopAudioMixing();
    }

    /**
     * Manual submit. It validates, cancels the auto-submit timer, sets submit state 1, identifies
     * the recording, sets state 2 when identification ends, and reports to the server. It emits
     * false after a failed identification has been reported, and true otherwise. An identification
     * error for a round that has moved on fails the single.
     */
    public Single2<Boolean> submitSing() {
        return Single2.<Object[]>createTyped(emitter -> {
                    VoiceRoomDetailBean room = RoomManager.getInstance().getRoomDetail();
                    if (room == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    if (singDetail == null) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                        return;
                    }
                    SingGameState detail = singDetail;
                    // Any non-zero submit state, such as the 1 or 2 this method sets, rejects a
                    // repeat submit.
                    if (detail.getSubmitState() != 0) {
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(
                                        DatacenterIds
                                                .StringIds
                                                .datacenter_room_sing_submit_error_repeat)));
                        return;
                    }
                    if(detail.getSong() == null){
                        emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp()
                                .getString(
                                        DatacenterIds
                                                .StringIds
                                                .datacenter_http_code_failed)));
                        return;
                    }
                    // The timer is cancelled before status 1 is set, so the auto-submit cannot
                    // also fire for this round.
                    cancelCountdown();
                    updateSingStatus(1);
                    // Room and state go downstream as captured here. Later steps use them even if
                    // the fields change meanwhile.
                    emitter.onSuccess(new Object[]{
                            room,
                            detail});
                })
                .subscribeOn(RoomManager.getInstance().scheduler)
                .flatMap(os -> {
                    VoiceRoomDetailBean room = (VoiceRoomDetailBean)os[0];
                    SingGameState detail = (SingGameState)os[1];
                    // A one-element array lets the error handler signal the flatMap below, because
                    // lambdas can only capture effectively final locals.
                    final boolean[] identifyFailed = {false};
                    return SongIdentifier
                            .getInstance()
                            .identify(detail.getAudioRecordingFilePath(), detail.getSong().getName())
                            .observeOn(RoomManager.getInstance().scheduler)
                            .doFinally(() -> {
                                // Runs on either outcome of identification. Status 2 is set only
                                // if the same room object is still current and a state exists.
                                if (room == RoomManager.getInstance().getRoomDetail() &&
                                        singDetail != null) {
                                    updateSingStatus(2);
                                }
                            })
                            .onErrorResumeNext(e -> {
                                // A failed identification for the same round reports false to the
                                // server and continues with false. For a round that has moved on,
                                // the error passes on unchanged.
                                if (isSameDetail(detail, singDetail)) {
                                    long roomId = room.getRoom().getId();
                                    identifyFailed[0] = true;
                                    return SingFirstApi
                                            .submitResult(roomId,false)
                                            .map(g -> false);
                                }
                                return Single2.error(e);
                            })
                            .flatMap(matched -> {
                                // After a failed identification the false result passes through.
                                // A match submits true for the same round. Otherwise nothing is
                                // submitted and the result is still true.
                                if (identifyFailed[0]) {
                                    return Single2.just(false);
                                }
                                // The round check is made again here, because the state may have
                                // changed during identification.
                                if (matched && isSameDetail(detail, singDetail)) {
                                    long roomId = room.getRoom()
                                            .getId();
                                    return SingFirstApi
                                            .submitResult(roomId,true)
                                            .map(ret -> true);
                                }
                                return Single2.just(true);
                            });
                });
    }


}
