/*
 * Holds the client-side state of the one voice room the user is in, and runs room actions, gift
 * sending, box, egg, task and log requests against it. The roomDetail field holds that state and
 * is null when no room is joined; most request methods read its room id when they are subscribed
 * and fail with the room-not-exist string if it is null. Many mutating requests then call
 * refreshRoomInternal, which refetches the detail, rebuilds the seats, sets the voice SDK role and
 * schedules a follow-up task on the Timer 3 seconds later. Room notifications reach onMQTTTNotify,
 * which reads the JSON type, patches roomDetail and reposts the parsed notify on this manager's
 * event bus. Most work that touches roomDetail or the local message id counter is moved onto one
 * single-thread scheduler, and doExitRoom tears down the SDK channel, sessions, timers and state
 * in a fixed order.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GiftGoodsBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsBean;
import ai.whisper.center.http.modules.business.moliao.paywithdraw.virtualmall.beans.GoodsInfoBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.UserNoviceGuideGiftBean;
import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleBean;
import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleInfoBean;
import ai.whisper.center.http.modules.business.voice.hall.dailyactivity.beans.GiftSaleParamBean;
import ai.whisper.center.http.modules.business.voice.room.anchor.beans.TaskListBean;
import ai.whisper.center.http.modules.business.voice.room.anchor.beans.TaskLogBean;
import ai.whisper.center.http.modules.business.voice.room.anchor.beans.TaskRewardBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.AllBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.BoxInfoBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.CreateBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.GiftListBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.MyCreatedBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.MyOpenedBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenLogsBean;
import ai.whisper.center.http.modules.business.voice.room.box.beans.OpenableBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.BlackListBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.ChangeModeBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.KickBean;
import ai.whisper.center.http.modules.business.voice.room.common.beans.UserOnlineListBean;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.AllLogsBean;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.LogsBean;
import ai.whisper.center.http.modules.business.voice.room.egg.beans.SmashBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftLogsBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftLotteryLogsBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.voice.room.gift.beans.GiftStatBean;
import ai.whisper.center.http.modules.business.voice.room.manager.beans.ManagerAddBean;
import ai.whisper.center.http.modules.business.voice.room.manager.beans.ManagerListBean;
import ai.whisper.center.http.modules.business.voice.room.manager.beans.ManagerRemoveBean;
import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.MessageExpressNotify;
import ai.whisper.center.notify.MessageTextNotify;
import ai.whisper.center.notify.RoomAllMicOperatedNotify;
import ai.whisper.center.notify.RoomBackgroundChangedNotify;
import ai.whisper.center.notify.RoomBlackListOperatedNotify;
import ai.whisper.center.notify.RoomBroadcasterApplyNotify;
import ai.whisper.center.notify.RoomBroadcasterApplyOperatedNotify;
import ai.whisper.center.notify.RoomBroadcasterOperatedNotify;
import ai.whisper.center.notify.RoomCounterOperatedNotify;
import ai.whisper.center.notify.RoomDismissedNotify;
import ai.whisper.center.notify.RoomGameGuessChangedNotify;
import ai.whisper.center.notify.RoomGameGuessPassedNotify;
import ai.whisper.center.notify.RoomGameGuessShowedNotify;
import ai.whisper.center.notify.RoomGameSingChangedNotify;
import ai.whisper.center.notify.RoomHotChangedNotify;
import ai.whisper.center.notify.RoomMicUseTypeChangedNotify;
import ai.whisper.center.notify.RoomModeChangedNotify;
import ai.whisper.center.notify.RoomNameChangedNotify;
import ai.whisper.center.notify.RoomNoticeChangedNotify;
import ai.whisper.center.notify.RoomOnlineNumChangedNotify;
import ai.whisper.center.notify.RoomPKPunishmentChangedNotify;
import ai.whisper.center.notify.RoomPKStateChangedNotify;
import ai.whisper.center.notify.RoomPasswordOperatedNotify;
import ai.whisper.center.notify.RoomPublicScreenOperatedNotify;
import ai.whisper.center.notify.RoomSeatBossOperatedNotify;
import ai.whisper.center.notify.RoomSeatDressChangedNotify;
import ai.whisper.center.notify.RoomSeatLockOperatedNotify;
import ai.whisper.center.notify.RoomSeatMicBanOperatedNotify;
import ai.whisper.center.notify.RoomSeatMicOperatedNotify;
import ai.whisper.center.notify.RoomSeatNumChangedNotify;
import ai.whisper.center.notify.RoomSeatScoreChangedNotify;
import ai.whisper.center.notify.RoomSendGiftAllMicNotify;
import ai.whisper.center.notify.RoomSendGiftNotify;
import ai.whisper.center.notify.RoomTimerOperatedNotify;
import ai.whisper.center.notify.RoomTimerTimeAddedNotify;
import ai.whisper.center.notify.RoomTopicChangedNotify;
import ai.whisper.center.notify.RoomUserChatBanOperatedNotify;
import ai.whisper.center.notify.RoomUserEnterLeaveNotify;
import ai.whisper.center.notify.RoomUserKickedNotify;
import ai.whisper.center.notify.RoomUserRoleChangedNotify;
import ai.whisper.center.notify.RoomWillDismissNotify;
import ai.whisper.center.notify.base.DressBaseInfo;
import ai.whisper.center.notify.base.GiftBaseInfo;
import ai.whisper.center.notify.base.SeatDressBaseInfo;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.center.repository.beans.TypedSeatDressBean;
import ai.whisper.center.repository.beans.VoiceRoomDetailBean;
import ai.whisper.center.repository.beans.VoiceRoomEggSmashBean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton obtained through getInstance. One instance holds the current room, its
 * message list and its timers, and is reused across joins and exits.
 */
public class RoomManager extends BaseManager {
    public static final String TAG = "uq9";
    /**
     * volatile so that a thread reading it outside the synchronized block in getInstance sees a
     * fully constructed manager.
     */
    public static volatile RoomManager instance;
    /**
     * Room-specific MQTT session. doExitRoom unregisters from its event bus, disconnects it and
     * clears it without a null check once the SDK has left the channel, so it has to be set
     * whenever roomDetail is set and an exit can get that far.
     */
    @Nullable
    public MqttClientManager roomSession;
    /**
     * Current room state, or null when no room is joined. Request methods copy it into a local
     * before use, and refreshRoomInternal compares that copy with this field by identity to notice
     * that the room was left or replaced while a request ran.
     */
    public VoiceRoomDetailBean roomDetail;
    /**
     * Created once by startRoomTimer and reused for every later room. refreshRoomInternal
     * schedules its follow-up tasks on it, so startRoomTimer has to run before a refresh can
     * succeed or fail.
     */
    public Timer timer;
    /**
     * The single pending follow-up task from refreshRoomInternal. cancelTimerTask cancels and
     * clears it, and each refresh cancels it first, so at most one is pending at a time.
     */
    public TimerTask timerTask;
    /**
     * Id given to the most recent timeout message; written only by the timer callback in
     * scheduleTimeoutMessage.
     */
    public long lastMessageId;
    /**
     * Handle of the pending 60-second timeout countdown, or null when none is pending.
     * cancelTimeoutTask disposes it; the countdown clears it itself when it fires.
     */
    public Disposable3 timeoutDisposable;
    /**
     * Backed by a single-thread executor, so work subscribed or observed on it runs one task at a
     * time. This is what keeps reads and writes of roomDetail, the message list and
     * messageIdCounter from interleaving.
     */
    public final Scheduler scheduler = IoScheduler.fromExecutor(Executors.newSingleThreadExecutor());
    /**
     * Matches the 200-message cap that addMessage and getMaxMessages use as literals.
     */
    public final int maxMessages = 200;
    /**
     * Voice SDK callbacks for the room. Every callback except onSpeakingUsers is forwarded to
     * VoiceSdkListenerDefaults; doExitRoom removes this listener before leaving the channel.
     */
    public final VoiceSdkBase.Listener listener = new VoiceSdkBase.Listener() {
        @Override
        public void onRemoteUserJoined(int uid, int elapsed) {
            VoiceSdkListenerDefaults.onRemoteUserJoined(this, uid, elapsed);
        }

        @Override
        public void onRemoteUserOffline(int uid, int reason) {
            VoiceSdkListenerDefaults.onRemoteUserOffline(this, uid, reason);
        }

        @Override
        public void onConnectionStateChanged(int state) {
            VoiceSdkListenerDefaults.onConnectionStateChanged(this, state);
        }

        @Override
        public void onJoinChannelSuccess() {
            VoiceSdkListenerDefaults.onJoinChannelSuccess(this);
        }

        @Override
        public void onSpeakingUsers(List<Long> speakingUIds) {
            // Speaking updates are posted only while a room is joined, so callbacks that arrive
            // after roomDetail is cleared are dropped.
            if (RoomManager.this.roomDetail != null) {
                RoomManager.this.getEventBus().post(new SpeakingUsersEvent(speakingUIds));
            }
        }

        @Override
        public void onLeaveChannel() {
            VoiceSdkListenerDefaults.onLeaveChannel(this);
        }

        @Override
        public void onRemoteAudioStateChanged(int uid, int state) {
            VoiceSdkListenerDefaults.onRemoteAudioStateChanged(this, uid, state);
        }

        @Override
        public void onConnectionLost() {
            VoiceSdkListenerDefaults.onConnectionLost(this);
        }
    };
    /**
     * Source of local message ids; the first id handed out is 1. The callers in this class reach
     * it from the scheduler thread, which keeps the plain increment from racing with itself.
     */
    public long messageIdCounter = 1L;

    public RoomManager() {
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    /**
     * Double-checked lazy creation: the unsynchronized check avoids locking once the instance
     * exists, and the second check inside the lock stops two threads that both saw null from
     * creating two managers.
     */
    public static RoomManager getInstance() {
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }

        return instance;
    }

    /**
     * Bans the given user's mic. createTyped reads roomDetail when the Single is subscribed, not
     * when this method is called, so a room left in between still fails with room-not-exist. The
     * room id then feeds banMic, whose body is discarded in favour of TRUE, and doFinally starts
     * refreshRoomInternal on success and on error alike so the local seats match the server either
     * way.
     */
    public Single2<Boolean> setUserMicFlag(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                // The error text comes from the app's string resources, so the message shown to
                // callers follows the device locale.
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.banMic(roomId, userId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Creates the Timer on the first call only, then runs a refresh right away. Because
     * refreshRoomInternal schedules on this.timer in both its success and error branches, this
     * call must come before any refresh finishes.
     */
    public final void startRoomTimer() {
        if (this.timer == null) {
            this.timer = new Timer();
        }

        this.refreshRoomInternal();
    }

    /**
     * Disposes the pending timeout countdown if it has not already finished and clears the handle;
     * with no countdown pending it does nothing, so it can be called unconditionally.
     */
    public final void cancelTimeoutTask() {
        Disposable3 disposable = this.timeoutDisposable;
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                this.timeoutDisposable.dispose();
            }

            this.timeoutDisposable = null;
        }

    }

    /**
     * Restarts a 60-second countdown after which a TimeoutMessage is added to the chat. Each call
     * cancels the previous countdown first, so the message appears only after 60 seconds with no
     * further call: calls at 0 s and 30 s give one message at 90 s. Errors from the timer are
     * ignored.
     */
    public final void scheduleTimeoutMessage() {
        this.cancelTimeoutTask();
        this.timeoutDisposable = Observable2.timer(60000L, TimeUnit.MILLISECONDS).observeOn(this.scheduler).subscribe(() -> {
            // The handle is cleared before the message is added, so a later cancelTimeoutTask does
            // not try to dispose a countdown that already fired.
            this.timeoutDisposable = null;
            // The same fresh id is stored in lastMessageId and given to the message, so
            // lastMessageId names the timeout message just added.
            long id = this.lastMessageId = this.nextMessageId();
            RoomMessage message = new TimeoutMessage();
            message.setId(id);
            // Server time is used rather than the device clock, keeping this message ordered with
            // messages whose time comes from notifications.
            message.setTime(AppConfigHolder.getInstance().getServerTime());
            this.addMessage(message);
        }, (throwable) -> {
        });
    }

    /**
     * Returns the current counter value and then increments it, so consecutive calls return 1, 2,
     * 3 and no id is reused while the manager lives.
     */
    public final long nextMessageId() {
        return this.messageIdCounter++;
    }

    /**
     * Appends a message to roomDetail's list, trims it, and posts MessageAddedEvent for the new
     * message. roomDetail must be non-null; the callers here reach it from notification handling,
     * gift dispatch and the timeout timer, all of which run while a room is joined.
     */
    public final void addMessage(RoomMessage msg) {
        CopyOnWriteArrayList<RoomMessage> messages = this.roomDetail.getMessages();
        messages.add(msg);
        int size = messages.size();
        // Keeps only the newest 200 messages.
        if (size > 200) {
            // Example: with 201 messages, subList(1, 201) keeps indices 1 to 200, dropping only
            // the oldest. The kept range is copied into a new list that replaces the old one, so a
            // reference to the previous list obtained earlier keeps its 201 entries.
            messages = new CopyOnWriteArrayList<>(messages.subList(size - 200, size));
            this.roomDetail.setMessages(messages);
        }

        // The event is posted after trimming, so a listener reading the list sees at most 200
        // entries, which still include the new one.
        getEventBus().post(new MessageAddedEvent(msg));
    }

    /**
     * Finds the first message with the given local id by a linear scan, removes it and posts
     * MessageRemovedEvent. If no message has that id nothing is changed and no event is posted.
     */
    public final void removeMessage(long id) {
        List<RoomMessage> messages = this.roomDetail.getMessages();
        int size = messages.size();
        int index = -1;

        for (int i = 0; i < size; ++i) {
            RoomMessage item = messages.get(i);
            if (item.getId() == id) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            messages.remove(index);
            getEventBus().post(new MessageRemovedEvent(id));
        }

    }

    /**
     * Overwrites the message at a list position and posts MessageUpdatedEvent with the new object.
     * The index must be valid for the current list; markMessageRecalled passes the position it has
     * just found.
     */
    public final void replaceMessage(int index, RoomMessage message) {
        this.roomDetail.getMessages().set(index, message);
        getEventBus().post(new MessageUpdatedEvent(message));
    }

    @Nullable
    public VoiceRoomDetailBean getRoomDetail() {
        return this.roomDetail;
    }

    /**
     * Asks the server for the room info and reports TRUE once it arrives. The response is not
     * written into roomDetail; only refreshRoomInternal updates the local state.
     */
    public Single2<Boolean> refreshRoom() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.getRoomInfo(roomId).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Cap on the message list; addMessage trims to the same 200.
     */
    public int getMaxMessages() {
        return 200;
    }

    /**
     * Replaces the express message with the given local id by a copy whose played flag is true,
     * then posts the update through replaceMessage. The copy keeps id, time, sender, express type
     * and dresses, so the message stays in the same position with the same id. The matching
     * message must be an ExpressMessage; any error from the cast or a missing room ends in the
     * empty error consumer.
     */
    @SuppressLint("CheckResult")
    public void markMessageRecalled(long messageId) {
        Single2.create((emitter) -> {
            List<RoomMessage> messages = this.roomDetail.getMessages();
            int size = messages.size();

            for (int i = 0; i < size; ++i) {
                RoomMessage item = messages.get(i);
                if (item.getId() == messageId) {
                    ExpressMessage express = (ExpressMessage) item;
                    ExpressMessage updated = new ExpressMessage();
                    updated.setId(express.getId());
                    updated.setTime(express.getTime());
                    updated.setSender(express.getSender());
                    updated.setExpressType(express.getExpressType());
                    updated.setPlayed(true);
                    updated.setDresses(express.getDresses());
                    // Replacing at index i keeps the entry's position, and the loop stops at the
                    // first match since ids are unique.
                    this.replaceMessage(i, updated);
                    break;
                }
            }

            emitter.onSuccess(Boolean.TRUE);
        }).observeOn(this.scheduler).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
        });
    }

    /**
     * Sends a shop gift and echoes it locally. Gifts of type 2 must be sent one at a time. With
     * more than one receiver, allMic set and a gift not of type 2, one all-mic request is made and
     * one combined notify is dispatched; otherwise the request goes per receiver and one notify is
     * dispatched for each receiver returned. The local echo is needed because onMQTTTNotify skips
     * gift notifications whose sender is the current user.
     */
    public Single2<GiftShopBean> sendGiftFromShop(long giftId, int num, List<Long> userIds, boolean allMic) {
        return Single2.create((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).subscribeOn(this.scheduler).flatMap((roomId) -> {
            // The gift is looked up in the cached shop config; an unknown id fails the chain
            // before any request is sent.
            ConfigBean.GiftBean giftById = ShopManager.getInstance().getConfig().getGiftById(giftId);
            if (giftById == null) {
                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
            }
            // Example: a type-2 gift with num 3 fails here with the wrong-number message, while
            // num 1 continues.
            if (giftById.getType() == 2 && num != 1) {
                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_gift_send_error_num));
            }
            // Example: 3 receivers, allMic true, a gift of type 1 and num 5 take this branch and
            // produce one request and one dispatched notify with amount 5. The same call with a
            // type-2 gift, or with a single receiver, falls through to the per-receiver branch.
            if (userIds.size() > 1 && allMic && giftById.getType() != 2) {
                // The room id is read again from this.roomDetail here instead of using roomId from
                // the previous step.
                return GiftApi.sendShopGift(this.roomDetail.getRoom().getId(), giftId, num, userIds, true).observeOn(this.scheduler).map((res) -> {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    if (self != null && this.roomDetail != null) {
                        RoomSendGiftAllMicNotify notify = new RoomSendGiftAllMicNotify();
                        // 4033 is the same type value that onMQTTTNotify handles as an all-mic
                        // gift, so the local echo looks like the server notification.
                        notify.setType(4033);
                        notify.setTime(AppConfigHolder.getInstance().getServerTime());
                        RoomSendGiftAllMicNotify.RoomSendGiftAllMicData data = new RoomSendGiftAllMicNotify.RoomSendGiftAllMicData();
                        data.setSender(self);
                        GiftBaseInfo gift1 = new GiftBaseInfo();
                        // The displayed gift id comes from the first receiver in the response, so
                        // the response must list at least one receiver.
                        gift1.setId(res.getReceivers()[0].getGiftId());
                        data.setGift(gift1);
                        data.setAmount(num);
                        data.setPrice(res.getPrice());
                        data.setLottery(res.getLottery());
                        notify.setData(data);
                        // dispatchAllMicGift adds the chat message and posts the plain gift event,
                        // as it does for all-mic gifts from other users.
                        this.dispatchAllMicGift(notify);
                    }

                    return res;
                });
            }
            // Per-receiver path: after the send succeeds, the receivers' ids are collected in
            // response order to fetch their profiles.
            return GiftApi.sendShopGift(this.roomDetail.getRoom().getId(), giftId, num, userIds, false).flatMap((itemBean) -> {
                List<Long> uids = new ArrayList<>(itemBean.getReceivers().length);
                for (GiftShopBean.ReceiverBean receiver : itemBean.getReceivers()) {
                    uids.add(receiver.getUserId());
                }

                // The user at index i is paired with the receiver at index i, so this relies on
                // getUsersWithCacheFallback returning users in the same order and number as the
                // ids passed in.
                return UserDataManager.getInstance().getUsersWithCacheFallback(uids).observeOn(this.scheduler).map((users) -> {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    if (self != null && this.roomDetail != null) {
                        int length = itemBean.getReceivers().length;
                        for (int i = 0; i < length; ++i) {
                            GiftShopBean.ReceiverBean ritem = itemBean.getReceivers()[i];
                            TUser receiver = users.get(i);
                            RoomSendGiftNotify notify = new RoomSendGiftNotify();
                            // 4000 is the type onMQTTTNotify handles as a single-receiver gift.
                            notify.setType(4000);
                            notify.setTime(AppConfigHolder.getInstance().getServerTime());
                            RoomSendGiftNotify.RoomSendGiftData data = new RoomSendGiftNotify.RoomSendGiftData();
                            data.setSender(self);
                            GiftBaseInfo gift = new GiftBaseInfo();
                            // The gift shown is the one the server reports for this receiver,
                            // which may differ from giftId; for type-2 gifts the requested gift is
                            // kept as srcGift below.
                            gift.setId(ritem.getGiftId());
                            data.setGift(gift);
                            data.setAmount(num);
                            data.setReceiver(receiver);
                            data.setPrice(ritem.getPrice());
                            data.setLottery(itemBean.getLottery());
                            // Example: a type-2 gift sent to two receivers dispatches two
                            // notifies, each with the receiver's own gift id and srcGift set to
                            // the requested giftId.
                            if (giftById.getType() == 2) {
                                GiftBaseInfo srcGift = new GiftBaseInfo();
                                srcGift.setId(giftId);
                                data.setSrcGift(srcGift);
                            }

                            notify.setData(data);
                            // forceBigLottery is false for shop and bag sends; only sendNoviceGift
                            // passes true.
                            this.dispatchGift(notify, false);
                        }
                    }

                    // After the notifies are dispatched the response is returned; the
                    // onErrorReturn that follows turns a failed profile lookup or dispatch into
                    // the same response, so the gift still counts as sent.
                    return itemBean;
                }).onErrorReturn((throwable) -> itemBean);
            });
        });
    }

    /**
     * Same flow, checks and local echo as sendGiftFromShop, but the gifts are taken from the
     * user's bag through sendBagGift and the result is a GiftBagBean.
     */
    public Single2<GiftBagBean> sendGiftFromBag(long giftId, int num, List<Long> userIds, boolean allMic) {
        return Single2.create((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).subscribeOn(this.scheduler).flatMap((roomId) -> {
            ConfigBean.GiftBean giftById = ShopManager.getInstance().getConfig().getGiftById(giftId);
            if (giftById == null) {
                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
            }
            // Type-2 bag gifts are limited to one per send, the same rule as for shop gifts.
            if (giftById.getType() == 2 && num != 1) {
                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_gift_send_error_num));
            }
            // All-mic branch: more than one receiver, allMic set and a gift not of type 2.
            if (userIds.size() > 1 && allMic && giftById.getType() != 2) {
                return GiftApi.sendBagGift(this.roomDetail.getRoom().getId(), giftId, num, userIds, true).observeOn(this.scheduler).map((res) -> {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    if (self != null && this.roomDetail != null) {
                        RoomSendGiftAllMicNotify notify = new RoomSendGiftAllMicNotify();
                        notify.setType(4033);
                        notify.setTime(AppConfigHolder.getInstance().getServerTime());
                        RoomSendGiftAllMicNotify.RoomSendGiftAllMicData data = new RoomSendGiftAllMicNotify.RoomSendGiftAllMicData();
                        data.setSender(self);
                        GiftBaseInfo gift1 = new GiftBaseInfo();
                        // Like the shop path, the first receiver in the response supplies the
                        // displayed gift id.
                        gift1.setId(res.getReceivers()[0].getGiftId());
                        data.setGift(gift1);
                        data.setAmount(num);
                        data.setPrice(res.getPrice());
                        data.setLottery(res.getLottery());
                        notify.setData(data);
                        this.dispatchAllMicGift(notify);
                    }

                    return res;
                });
            }
            return GiftApi.sendBagGift(this.roomDetail.getRoom().getId(), giftId, num, userIds, false).flatMap((itemBean) -> {
                List<Long> uids = new ArrayList<>(itemBean.getReceivers().length);
                for (GiftBagBean.ReceiverBean receiver : itemBean.getReceivers()) {
                    uids.add(receiver.getUserId());
                }

                // Profiles are matched to receivers by index, as in sendGiftFromShop.
                return UserDataManager.getInstance().getUsersWithCacheFallback(uids).observeOn(this.scheduler).map((users) -> {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    if (self != null && this.roomDetail != null) {
                        int length = itemBean.getReceivers().length;
                        for (int i = 0; i < length; ++i) {
                            GiftBagBean.ReceiverBean ritem = itemBean.getReceivers()[i];
                            TUser receiver = users.get(i);
                            RoomSendGiftNotify notify = new RoomSendGiftNotify();
                            notify.setType(4000);
                            notify.setTime(AppConfigHolder.getInstance().getServerTime());
                            RoomSendGiftNotify.RoomSendGiftData data = new RoomSendGiftNotify.RoomSendGiftData();
                            data.setSender(self);
                            GiftBaseInfo gift = new GiftBaseInfo();
                            gift.setId(ritem.getGiftId());
                            data.setGift(gift);
                            data.setAmount(num);
                            data.setReceiver(receiver);
                            data.setPrice(ritem.getPrice());
                            data.setLottery(itemBean.getLottery());
                            // For type-2 bag gifts the requested gift id is attached as srcGift on
                            // each receiver's notify.
                            if (giftById.getType() == 2) {
                                GiftBaseInfo srcGift = new GiftBaseInfo();
                                srcGift.setId(giftId);
                                data.setSrcGift(srcGift);
                            }

                            notify.setData(data);
                            // The bag echo does not force the big lottery.
                            this.dispatchGift(notify, false);
                        }
                    }

                    return itemBean;
                }).onErrorReturn((throwable) -> itemBean);
            });
        });
    }

    /**
     * Turns a single-receiver gift notify into an optional chat message and a GiftSendEvent. It
     * gives up silently when the shop config is not loaded, the gift id is unknown, or a srcGift
     * is present but unknown. Gifts with pond level 0 add a GiftMessage and carry its local id in
     * the event; other pond levels add no chat message and the event carries a null message id.
     * Both remote notifications and local echoes from the send methods go through here.
     */
    public void dispatchGift(RoomSendGiftNotify notify, boolean forceBigLottery) {
        ConfigBean config = ShopManager.getInstance().getConfig();
        if (config != null) {
            ConfigBean.GiftBean gift = config.getGiftById(notify.getData().getGift().getId());
            if (gift != null) {
                GiftBaseInfo src = notify.getData().getSrcGift();
                ConfigBean.GiftBean srcGift = null;
                if (src != null) {
                    srcGift = config.getGiftById(src.getId());
                    // An unresolvable source gift drops the whole notify, so neither a chat
                    // message nor an event appears for it.
                    if (srcGift == null) {
                        return;
                    }
                }

                Long giftMessageId = null;
                // Example: a gift with pond level 0 creates a chat message with id n, and the
                // event's messageId is n; a gift with pond level 2 posts the event with messageId
                // null and adds nothing to the chat.
                if (gift.getPondLevel() == 0) {
                    long messageId = this.nextMessageId();
                    giftMessageId = messageId;
                    GiftMessage msg = new GiftMessage();
                    msg.setId(messageId);
                    msg.setTime(notify.getTime());
                    msg.setSender(notify.getData().getSender());
                    msg.setReceiver(notify.getData().getReceiver());
                    // The chat message stores the full config bean, while the event below carries
                    // the notify's own GiftBaseInfo.
                    msg.setGift(gift);
                    msg.setAmount(notify.getData().getAmount());
                    msg.setSrcGift(srcGift);
                    this.addMessage(msg);
                }

                GiftSendEvent.Data data = new GiftSendEvent.Data();
                data.setSender(notify.getData().getSender());
                data.setGift(notify.getData().getGift());
                data.setAmount(notify.getData().getAmount());
                data.setReceiver(notify.getData().getReceiver());
                data.setPrice(notify.getData().getPrice());
                data.setLottery(notify.getData().getLottery());
                data.setSrcGift(notify.getData().getSrcGift());
                data.setMessageId(giftMessageId);
                data.setForceBigLottery(forceBigLottery);
                // The event keeps the notify's time and type, so listeners can tell a type 4000
                // single-gift event from others.
                BaseNotify<GiftSendEvent.Data> event = new GiftSendEvent();
                event.setTime(notify.getTime());
                event.setType(notify.getType());
                event.setData(data);
                this.getEventBus().post(event);
            }
        }
    }

    /**
     * All-mic counterpart of dispatchGift: no receiver and no source gift. It posts a
     * GiftPlainEvent and has no forceBigLottery flag. It also gives up silently when the config is
     * not loaded or the gift is unknown.
     */
    public final void dispatchAllMicGift(RoomSendGiftAllMicNotify notify) {
        ConfigBean config = ShopManager.getInstance().getConfig();
        if (config != null) {
            ConfigBean.GiftBean gift = config.getGiftById(notify.getData().getGift().getId());
            if (gift != null) {
                Long giftMessageId = null;
                // As in dispatchGift, only pond level 0 gifts add a chat message, and only they
                // give the event a message id.
                if (gift.getPondLevel() == 0) {
                    long messageId = this.nextMessageId();
                    giftMessageId = messageId;
                    GiftMessage msg = new GiftMessage();
                    msg.setId(messageId);
                    msg.setTime(notify.getTime());
                    msg.setSender(notify.getData().getSender());
                    msg.setGift(gift);
                    msg.setAmount(notify.getData().getAmount());
                    // All-mic gifts never carry a source gift, since the all-mic path excludes
                    // type-2 gifts.
                    msg.setSrcGift(null);
                    this.addMessage(msg);
                }

                GiftPlainEvent.GiftPlainData data = new GiftPlainEvent.GiftPlainData();
                data.setSender(notify.getData().getSender());
                data.setGift(notify.getData().getGift());
                data.setAmount(notify.getData().getAmount());
                data.setPrice(notify.getData().getPrice());
                data.setLottery(notify.getData().getLottery());
                data.setMessageId(giftMessageId);
                BaseNotify<GiftPlainEvent.GiftPlainData> event = new GiftPlainEvent();
                event.setTime(notify.getTime());
                event.setType(notify.getType());
                event.setData(data);
                this.getEventBus().post(event);
            }
        }
    }

    /**
     * Submits a purchase order for the goods with null as the third argument and reports TRUE on
     * success. No room is needed and no refresh follows.
     */
    public Single2<Boolean> buyGoods(long goodsId, int num) {
        return VirtualMallApi.submitOrder(goodsId, num, null).map((data) -> Boolean.TRUE);
    }

    /**
     * Calls openRoom for the current room with no mode and no game id, then refreshes.
     * joinRoomWithMode uses the same API with a mode and game id.
     */
    public Single2<Boolean> setRoomOpenState() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.openRoom(roomId, null, null).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sets the room's admin mode on the server, then refreshes the local state.
     */
    public Single2<Boolean> setRoomAdminMode() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomAdminMode(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Toggles the room lock flag on the server, then refreshes.
     */
    public Single2<Boolean> setRoomLockFlag() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomLockFlag(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sends the seat flag for the room. Unlike most setters here it does not call
     * refreshRoomInternal, so roomDetail changes only when a notification or a later refresh
     * brings the new state.
     */
    public Single2<Boolean> setRoomSeatFlag() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomSeatFlag(roomId).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Sets the room game flag, then refreshes.
     */
    public Single2<Boolean> setRoomGameFlag() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomGameFlag(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sets the room password flag, then refreshes; the local hasPassword value is also updated by
     * notification 4019.
     */
    public Single2<Boolean> setRoomPasswordFlag() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomPasswordFlag(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sets the timer flag for the given seat number, then refreshes.
     */
    public Single2<Boolean> setRoomTimerFlag(int seatNo) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomTimerFlag(roomId, seatNo).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sends the notice flag for the given user; no refresh follows.
     */
    public Single2<Boolean> setRoomNoticeFlag(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomNoticeFlag(roomId, userId).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Locks the given seat through lockMic, then refreshes; notification 4004 updates the same
     * seat's lock flag.
     */
    public Single2<Boolean> setSeatLockFlag(int seatNo) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.lockMic(roomId, seatNo).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Unlocks the given seat through unlockMic, then refreshes.
     */
    public Single2<Boolean> unlockSeat(int seatNo) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.unlockMic(roomId, seatNo).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Asks to put the current user on the given seat through updateMic, then refreshes. The
     * refresh's mode-0 step then sets the SDK role and mute from the new seat.
     */
    public Single2<Boolean> takeSeat(int seatNo) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.updateMic(roomId, seatNo).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Leaves the current seat through leaveMic, which takes only the room id, then refreshes so
     * the SDK role can fall back to audience.
     */
    public Single2<Boolean> leaveSeat(int seatNo) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.leaveMic(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Lifts the mic ban on all seats through unbanAllMic, then refreshes.
     */
    public Single2<Boolean> setSeatMicAll() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.unbanAllMic(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Bans all mics through banAllMic, then refreshes; notification 4018 sets the room's mic-ban
     * flag.
     */
    public Single2<Boolean> setRoomMicBanAll() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.banAllMic(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sends a mute time for the room, then refreshes.
     */
    public Single2<Boolean> setRoomMuteTime(int time) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomMuteTime(roomId, time).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sends a kick time for the room, then refreshes.
     */
    public Single2<Boolean> setRoomKickTime(int time) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomKickTime(roomId, time).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sends the notice flag variant that takes only the room id; no refresh follows.
     */
    public Single2<Boolean> setRoomNoticeFlagWithType() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setRoomNoticeFlagWithType(roomId).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Sends a chat text to the room. No local message is added here; text appears in the chat when
     * notification 3015 arrives.
     */
    public Single2<Boolean> sendMessage(String content) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.sendMessage(roomId, content).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Makes the user a manager through ManagerApi.addManager, reports only TRUE and refreshes
     * afterwards. addManager below calls the same API but returns the raw response and does not
     * refresh.
     */
    public Single2<Boolean> setUserAdminFlag(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> ManagerApi.addManager(roomId, userId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Removes the user from a mic through kickMic, then refreshes. kickUser below calls a
     * different API and returns its raw response.
     */
    public Single2<Boolean> setUserKickFlag(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.kickMic(roomId, userId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Bans the user from chatting, then refreshes; notification 4025 updates the chat-ban flag
     * when the user is the current user.
     */
    public Single2<Boolean> setUserChatBan(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.banChat(roomId, userId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Sends a seat invitation to the user; no refresh follows.
     */
    public Single2<Boolean> inviteUserToSeat(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.inviteUserToSeat(roomId, userId).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Requests a mode change and returns the raw response. roomDetail's mode is not changed here;
     * it changes when notification 4037 arrives.
     */
    public Single2<ApiResponse<ChangeModeBean>> changeRoomMode(int mode, @Nullable Integer gameId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.changeMode(roomId, mode, gameId)).subscribeOn(this.scheduler);
    }

    /**
     * Clears every seat on the server, then refreshes.
     */
    public Single2<Boolean> clearAllSeats() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.clearAllSeats(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Removes all room admins on the server, then refreshes.
     */
    public Single2<Boolean> clearRoomAdmins() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.clearRoomAdmins(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Empties the room blacklist on the server, then refreshes.
     */
    public Single2<Boolean> clearBlackList() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.clearBlackList(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Cancels the PK ready state, then refreshes; PK phase changes also arrive through
     * notification 4006.
     */
    public Single2<Boolean> cancelPkReady() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.cancelPkReady(roomId).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Adds a manager and returns the raw response without refreshing.
     */
    public Single2<ApiResponse<ManagerAddBean>> addManager(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> ManagerApi.addManager(roomId, userId)).subscribeOn(this.scheduler);
    }

    /**
     * Removes a manager and returns the raw response without refreshing.
     */
    public Single2<ApiResponse<ManagerRemoveBean>> removeManager(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> ManagerApi.removeManager(roomId, userId)).subscribeOn(this.scheduler);
    }

    /**
     * Removes the user from the room and returns the raw response without refreshing; the kicked
     * user's client exits on notification 4035.
     */
    public Single2<ApiResponse<KickBean>> kickUser(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.kickUser(roomId, userId)).subscribeOn(this.scheduler);
    }

    /**
     * Sets the counter flag for the given seat, then refreshes; notification 4007 updates counter
     * state for everyone.
     */
    public Single2<Boolean> setSeatCounterFlag(int seatNo) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.setSeatCounterFlag(roomId, seatNo).map((result) -> Boolean.TRUE))
                .doFinally(this::refreshRoomInternal).subscribeOn(this.scheduler);
    }

    /**
     * Adds the user to the blacklist; no refresh follows. Notification 4017 updates the flag when
     * the target is the current user.
     */
    public Single2<Boolean> setUserBlackFlag(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> VoiceRoomApi.addBlack(roomId, userId).map((result) -> Boolean.TRUE)).subscribeOn(this.scheduler);
    }

    /**
     * Lists online users who can be invited to a seat. The online list, managers and blacklist are
     * fetched together with Integer.MAX_VALUE as the page size to get each list in one page.
     * Example: online users 1, 2, 3, 4 with owner 1, manager 2 and user 4 on a seat give [3].
     */
    public Single2<List<TUser>> getInvitableUsers() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> Single2.zip3(VoiceRoomApi.getUserOnlineList(roomId, 1, Integer.MAX_VALUE),
                ManagerApi.getManagers(roomId, null, Integer.MAX_VALUE), VoiceRoomApi.getBlackList(roomId, null, Integer.MAX_VALUE),
                (onlineList, managerList, blackList) -> new Object[]{onlineList, managerList, blackList})
                .observeOn(this.scheduler).map((results) -> {
            // The room is checked again because it may have been left while the three requests
            // ran; the exclusion steps below read roomDetail's owner and seats.
            if (this.roomDetail == null) {
                throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist));
            }
            UserOnlineListBean onlineBean = (UserOnlineListBean) results[0];
            ManagerListBean managerBean = (ManagerListBean) results[1];
            BlackListBean blackBean = (BlackListBean) results[2];
            List<TUser> users = new ArrayList<>();
            // Online users minus the owner, managers, blacklisted users and seated users.
            List excludedIds = new ArrayList<>();
            // The owner's id is added first. Ids are boxed to Long so that contains below compares
            // them by value.
            excludedIds.add(Long.valueOf(this.roomDetail.getOwner().getUserId()));
            for (ManagerListBean.ManagerBean manager : managerBean.getManagers()) {
                excludedIds.add(Long.valueOf(manager.getUser().getUserId()));
            }
            for (BlackListBean.BlackBean black : blackBean.getBlacks()) {
                excludedIds.add(Long.valueOf(black.getUser().getUserId()));
            }
            // Empty seats have no user and are skipped; each seated user is excluded.
            for (VoiceRoomDetailBean.SeatBean seat : this.roomDetail.getSeats()) {
                if (seat.getUser() != null) {
                    excludedIds.add(Long.valueOf(seat.getUser().getUserId()));
                }
            }
            // The order of the result follows the online list; contains is a linear scan of the
            // exclusion list for each online user.
            for (TUser user : onlineBean.getUsers()) {
                if (!excludedIds.contains(user.getUserId())) {
                    users.add(user);
                }
            }
            return users;
        })).subscribeOn(this.scheduler);
    }

    /**
     * Builds bag items from the user's gift list and goods prices. An empty bag returns an empty
     * list without any request. Items follow the order of the goods response, gifts whose goods
     * entry is null are left out, and the first bag entry with a matching gift id supplies the
     * gift and count.
     */
    public Single2<List<KnapsackItem>> getGiftsInBag() {
        return SelfUserManager.getInstance().getGiftList().flatMap((list) -> {
            if (list.size() == 0) {
                return Single2.just(new ArrayList<>());
            }
            List<Long> ids = new ArrayList<>();
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                GiftSelection item = (GiftSelection) iterator.next();
                ids.add(item.getGift().getGiftId());
            }

            // Example: bag gifts 7 (count 2) and 9 (count 1) with goods found only for 7 give one
            // item for gift 7, count 2, with that goods price.
            return GoodsApi.getGiftGoods(ids).map((goodsBean) -> {
                List<KnapsackItem> items = new ArrayList<>();
                for (GiftGoodsBean.GiftBean binfo : goodsBean.getGifts()) {
                    if (binfo.getGoods() != null) {
                        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                            GiftSelection gitem = (GiftSelection) iterator.next();
                            if (gitem.getGift().getGiftId() == binfo.getId()) {
                                KnapsackItem item = new KnapsackItem();
                                item.setGift(gitem.getGift());
                                item.setCount(gitem.getCount());
                                item.setPrice(binfo.getGoods().getPrice());
                                items.add(item);
                                break;
                            }
                        }
                    }
                }

                return items;
            });
        });
    }

    /**
     * Passes the current room id straight to getGiftStat.
     */
    public Single2<GiftStatBean> getGiftStat() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap(GiftApi::getGiftStat).subscribeOn(this.scheduler);
    }

    /**
     * Lottery logs for the current room; level, time type, cursor and page size are passed through
     * unchanged, and lastId may be null.
     */
    public Single2<GiftLotteryLogsBean> getGiftLotteryLogs(int level, int timeType, @Nullable Long lastId, int pageSize) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> GiftApi.getLotteryLogs(roomId, level, timeType, lastId, pageSize)).subscribeOn(this.scheduler);
    }

    /**
     * Builds the box gift list from the box gift ids, the shop config and goods prices. Box gifts
     * and config are loaded together; an empty gift list returns an empty result with num 0 and no
     * goods request. Each gift must exist in the config and have goods with a price, or the whole
     * result fails.
     */
    public Single2<BoxGiftList> getGiftListInfo() {
        return Single2.zip2(BoxApi.fetchGiftList(), ShopManager.getInstance().loadConfig(), (boxGifts, configBean) -> new Object[]{boxGifts, configBean}).flatMap((results) -> {
            GiftListBean result = (GiftListBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<Long> giftIds = new ArrayList<>();
            for (GiftListBean.GiftBean binfo : result.getGifts()) {
                giftIds.add(binfo.getId());
            }

            if (giftIds.size() == 0) {
                BoxGiftList empty = new BoxGiftList();
                empty.setGifts(new ArrayList<>());
                empty.setNum(0);
                return Single2.just(empty);
            }
            return GoodsApi.getGiftGoods(giftIds).map((goodsBean) -> {
                BoxGiftList giftList = new BoxGiftList();
                List<BoxGiftList.Entry> gifts = new ArrayList<>();
                for (GiftListBean.GiftBean ginfo : result.getGifts()) {
                    BoxGiftList.Entry item = new BoxGiftList.Entry();
                    ConfigBean.GiftBean gift = config.getGiftById(ginfo.getId());
                    if (gift == null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }

                    item.setGift(gift);
                    // -1.0 marks that no goods price was found; the loop below replaces it only
                    // when the matching goods entry is present.
                    double price = -1.0;
                    for (GiftGoodsBean.GiftBean binfo : goodsBean.getGifts()) {
                        if (binfo.getId() == ginfo.getId()) {
                            GoodsInfoBean goods = binfo.getGoods();
                            if (goods != null) {
                                price = goods.getPrice();
                            }
                            break;
                        }
                    }

                    // A gift without a matching goods entry, or whose entry has null goods, fails
                    // the list here with goods-not-found.
                    if (price == -1.0) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_not_found));
                    }

                    item.setPrice(price);
                    gifts.add(item);
                    // num is overwritten for every gift, so the result carries the last gift's
                    // num: gifts with num 3 then num 5 give num 5.
                    giftList.setNum(ginfo.getNum());
                }

                giftList.setGifts(gifts);
                return giftList;
            });
        });
    }

    /**
     * Creates a box for the given gift. There is no room check; 0 is sent as the room id when no
     * room is joined.
     */
    public Single2<ApiResponse<CreateBean>> createBox(long giftId) {
        VoiceRoomDetailBean room = this.roomDetail;
        return BoxApi.createBox(room == null ? 0L : room.getRoom().getId(), giftId);
    }

    /**
     * Loads one page of boxes and turns each into a BoxItem with its gift config and price. Boxes
     * and config are fetched together, an empty page returns an empty list without a goods
     * request, and any box whose gift is missing from the config or the goods fails the whole
     * page. getCreatedBoxes and getOpenableBoxes follow the same steps against other endpoints.
     */
    public Single2<List<BoxItem>> getBoxList(@Nullable Long lastId, int pageSize) {
        return Single2.zip2(BoxApi.fetchAllBoxes(lastId, pageSize), ShopManager.getInstance().loadConfig(), (boxesBean, configBean) -> new Object[]{boxesBean, configBean}).flatMap((results) -> {
            AllBean boxes = (AllBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<Long> giftIds = new ArrayList<>();
            for (BoxInfoBean binfo : boxes.getBoxes()) {
                giftIds.add(binfo.getGiftId());
            }

            if (giftIds.size() == 0) {
                return Single2.just(new ArrayList<>());
            }
            return GoodsApi.getGiftGoods(giftIds).map((goodsBean) -> {
                List<BoxItem> items = new ArrayList<>();
                for (BoxInfoBean binfo : boxes.getBoxes()) {
                    BoxInfo box = new BoxInfo();
                    box.setId(binfo.getId());
                    box.setUser(binfo.getUser());
                    ConfigBean.GiftBean gift = config.getGiftById(binfo.getGiftId());
                    if (gift == null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }

                    box.setGift(gift);
                    // -1.0 is the not-found marker for the price, as in getGiftListInfo.
                    double price = -1.0;
                    for (GiftGoodsBean.GiftBean ginfo : goodsBean.getGifts()) {
                        if (ginfo.getId() == binfo.getGiftId()) {
                            GoodsInfoBean goods = ginfo.getGoods();
                            if (goods != null) {
                                price = goods.getPrice();
                            }
                            break;
                        }
                    }

                    if (price == -1.0) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_not_found));
                    }

                    box.setPrice(price);
                    box.setGiftNum(binfo.getGiftNum());
                    box.setState(binfo.getState());
                    box.setOpenUsers(binfo.getOpenUsers());
                    box.setWinner(binfo.getWinner());
                    BoxItem item = new BoxItem();
                    // The item id is the box id, which serves as the paging cursor passed back as
                    // lastId.
                    item.setId(box.getId());
                    item.setBox(box);
                    items.add(item);
                }

                return items;
            });
        });
    }

    /**
     * Same conversion as getBoxList, for the boxes the current user created.
     */
    public Single2<List<BoxItem>> getCreatedBoxes(@Nullable Long lastId, int pageSize) {
        return Single2.zip2(BoxApi.fetchMyCreatedBoxes(lastId, pageSize), ShopManager.getInstance().loadConfig(), (boxesBean, configBean) -> new Object[]{boxesBean, configBean}).flatMap((results) -> {
            MyCreatedBean boxes = (MyCreatedBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<Long> giftIds = new ArrayList<>();
            for (BoxInfoBean binfo : boxes.getBoxes()) {
                giftIds.add(binfo.getGiftId());
            }

            if (giftIds.size() == 0) {
                return Single2.just(new ArrayList<>());
            }
            return GoodsApi.getGiftGoods(giftIds).map((goodsBean) -> {
                List<BoxItem> items = new ArrayList<>();
                for (BoxInfoBean binfo : boxes.getBoxes()) {
                    BoxInfo box = new BoxInfo();
                    box.setId(binfo.getId());
                    box.setUser(binfo.getUser());
                    ConfigBean.GiftBean gift = config.getGiftById(binfo.getGiftId());
                    if (gift == null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }

                    box.setGift(gift);
                    double price = -1.0;
                    for (GiftGoodsBean.GiftBean ginfo : goodsBean.getGifts()) {
                        if (ginfo.getId() == binfo.getGiftId()) {
                            GoodsInfoBean goods = ginfo.getGoods();
                            if (goods != null) {
                                price = goods.getPrice();
                            }
                            break;
                        }
                    }

                    // A created box whose gift has no goods price fails the page, as in
                    // getBoxList.
                    if (price == -1.0) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_not_found));
                    }

                    box.setPrice(price);
                    box.setGiftNum(binfo.getGiftNum());
                    box.setState(binfo.getState());
                    box.setOpenUsers(binfo.getOpenUsers());
                    box.setWinner(binfo.getWinner());
                    BoxItem item = new BoxItem();
                    item.setId(box.getId());
                    item.setBox(box);
                    items.add(item);
                }

                return items;
            });
        });
    }

    /**
     * Same conversion for boxes the current user opened, but each record wraps its box, so all box
     * fields are read through getBox().
     */
    public Single2<List<BoxItem>> getOpenedBoxes(@Nullable Long lastId, int pageSize) {
        return Single2.zip2(BoxApi.fetchMyOpenedBoxes(lastId, pageSize), ShopManager.getInstance().loadConfig(), (boxesBean, configBean) -> new Object[]{boxesBean, configBean}).flatMap((results) -> {
            MyOpenedBean boxes = (MyOpenedBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<Long> giftIds = new ArrayList<>();
            for (MyOpenedBean.BoxBean binfo : boxes.getBoxes()) {
                giftIds.add(binfo.getBox().getGiftId());
            }

            if (giftIds.size() == 0) {
                return Single2.just(new ArrayList<>());
            }
            return GoodsApi.getGiftGoods(giftIds).map((goodsBean) -> {
                List<BoxItem> items = new ArrayList<>();
                for (MyOpenedBean.BoxBean binfo : boxes.getBoxes()) {
                    BoxInfo box = new BoxInfo();
                    box.setId(binfo.getBox().getId());
                    box.setUser(binfo.getBox().getUser());
                    ConfigBean.GiftBean gift = config.getGiftById(binfo.getBox().getGiftId());
                    if (gift == null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }

                    box.setGift(gift);
                    double price = -1.0;
                    for (GiftGoodsBean.GiftBean ginfo : goodsBean.getGifts()) {
                        if (ginfo.getId() == binfo.getBox().getGiftId()) {
                            GoodsInfoBean goods = ginfo.getGoods();
                            if (goods != null) {
                                price = goods.getPrice();
                            }
                            break;
                        }
                    }

                    if (price == -1.0) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_not_found));
                    }

                    box.setPrice(price);
                    box.setGiftNum(binfo.getBox().getGiftNum());
                    box.setState(binfo.getBox().getState());
                    box.setOpenUsers(binfo.getBox().getOpenUsers());
                    box.setWinner(binfo.getBox().getWinner());
                    BoxItem item = new BoxItem();
                    // The item id is the opened record's id rather than the box id, so paging
                    // continues from the record.
                    item.setId(binfo.getId());
                    item.setBox(box);
                    items.add(item);
                }

                return items;
            });
        });
    }

    /**
     * Same conversion as getBoxList, for boxes the current user can still open.
     */
    public Single2<List<BoxItem>> getOpenableBoxes(@Nullable Long lastId, int pageSize) {
        return Single2.zip2(BoxApi.fetchOpenableBoxes(lastId, pageSize), ShopManager.getInstance().loadConfig(), (boxesBean, configBean) -> new Object[]{boxesBean, configBean}).flatMap((results) -> {
            OpenableBean boxes = (OpenableBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<Long> giftIds = new ArrayList<>();
            for (BoxInfoBean binfo : boxes.getBoxes()) {
                giftIds.add(binfo.getGiftId());
            }

            if (giftIds.size() == 0) {
                return Single2.just(new ArrayList<>());
            }
            return GoodsApi.getGiftGoods(giftIds).map((goodsBean) -> {
                List<BoxItem> items = new ArrayList<>();
                for (BoxInfoBean binfo : boxes.getBoxes()) {
                    BoxInfo box = new BoxInfo();
                    box.setId(binfo.getId());
                    box.setUser(binfo.getUser());
                    ConfigBean.GiftBean gift = config.getGiftById(binfo.getGiftId());
                    if (gift == null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }

                    box.setGift(gift);
                    double price = -1.0;
                    for (GiftGoodsBean.GiftBean ginfo : goodsBean.getGifts()) {
                        if (ginfo.getId() == binfo.getGiftId()) {
                            GoodsInfoBean goods = ginfo.getGoods();
                            if (goods != null) {
                                price = goods.getPrice();
                            }
                            break;
                        }
                    }

                    // Missing goods for an openable box fails the page, as for the other lists.
                    if (price == -1.0) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_not_found));
                    }

                    box.setPrice(price);
                    box.setGiftNum(binfo.getGiftNum());
                    box.setState(binfo.getState());
                    box.setOpenUsers(binfo.getOpenUsers());
                    box.setWinner(binfo.getWinner());
                    BoxItem item = new BoxItem();
                    item.setId(box.getId());
                    item.setBox(box);
                    items.add(item);
                }

                return items;
            });
        });
    }

    /**
     * Opens a box and resolves the won gift from the shop config. The open request and the config
     * load run together; 0 is sent as the room id when no room is joined. An unknown won gift id
     * fails the result after the open request has already completed.
     */
    public Single2<BoxOpenResult> openBox(long boxId) {
        VoiceRoomDetailBean room = this.roomDetail;
        return Single2.zip2(BoxApi.openBox(room == null ? 0L : room.getRoom().getId(), boxId), ShopManager.getInstance().loadConfig(),
                (openBean, configBean) -> new Object[]{openBean, configBean}).map((results) -> {
            OpenBean result = (OpenBean) results[0];
            ConfigBean.GiftBean gift = ((ConfigBean) results[1]).getGiftById(result.getGiftId());
            if (gift == null) {
                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
            }
            BoxOpenResult openResult = new BoxOpenResult();
            openResult.setGift(gift);
            openResult.setGiftNum(result.getGiftNum());
            return openResult;
        });
    }

    /**
     * Open logs for one box, returned without conversion.
     */
    public Single2<OpenLogsBean> getOpenLogs(long boxId) {
        return BoxApi.fetchOpenLogs(boxId);
    }

    /**
     * Blocking join step: opens the room with the given mode and game, applies them to the passed
     * detail, fetches the current user and seats that user on seat 0. It returns null on success,
     * or the Throwable from whichever step failed, including an InterruptedException while
     * waiting. It changes only the detail passed in, not this.roomDetail, and blocks the calling
     * thread until each callback has run.
     */
    @SuppressLint("CheckResult")
    @Nullable
    public final Throwable joinRoomWithMode(VoiceRoomDetailBean roomDetail, @Nullable Integer mode, @Nullable Integer gameId) {
        CountDownLatch latch = new CountDownLatch(1);
        // The list carries the callback's outcome back to this thread; countDown before await
        // returns orders the write before the read below.
        List<Object> result = new ArrayList<>();
        VoiceRoomApi.openRoom(roomDetail.getRoom().getId(), mode, gameId).subscribe((data) -> {
            result.add(Boolean.TRUE);
            latch.countDown();
        }, (error) -> {
            result.add(error);
            latch.countDown();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            return e;
        }

        Object item = result.get(0);
        if (item instanceof Throwable) {
            return (Throwable) item;
        }
        // Mode and game are applied locally only when given; a null leaves the detail's existing
        // value.
        if (mode != null) {
            roomDetail.setMode(mode);
        }

        if (gameId != null) {
            DetailBean.GameBean gb = new DetailBean.GameBean();
            gb.setId(gameId);
            roomDetail.setGame(gb);
        }

        CountDownLatch userLatch = new CountDownLatch(1);
        List<Object> userResult = new ArrayList<>();
        SelfUserManager.getInstance().getSelfUserOrFetch().subscribe((data) -> {
            userResult.add(data);
            userLatch.countDown();
        }, (error) -> {
            userResult.add(error);
            userLatch.countDown();
        });

        try {
            userLatch.await();
        } catch (InterruptedException e) {
            return e;
        }

        Object selfUser = userResult.get(0);
        if (selfUser instanceof Throwable) {
            return (Throwable) selfUser;
        }
        // The detail must already contain a seat at index 0; the current user is placed there with
        // the mic off and not banned.
        VoiceRoomDetailBean.SeatBean seat = roomDetail.getSeats().get(0);
        seat.setUser((TUser) selfUser);
        seat.setMicOff(Boolean.TRUE);
        seat.setMicBan(Boolean.FALSE);
        return null;
    }

    /**
     * Leaves the current room and returns TRUE, or the Throwable that stopped it. With no room
     * joined it returns TRUE at once, so repeated exits are harmless. If leaving the SDK channel
     * fails it returns before touching sessions or state, so roomDetail stays set and the room is
     * still considered joined.
     */
    @SuppressLint("CheckResult")
    public final Object doExitRoom(int code) {
        if (this.roomDetail == null) {
            return Boolean.TRUE;
        }
        // App context release and listener removal happen before leaving the channel, so no SDK
        // callback reaches this manager during the leave.
        AppContext.getInstance().release();
        VoiceSdkBase sdk = ModuleRegistry.getInstance().getVoiceSdk();
        sdk.removeListener(this.listener);
        CountDownLatch latch = new CountDownLatch(1);
        List<Object> result = new ArrayList<>();
        // Leaving the channel is awaited through a latch so that the session and state cleanup
        // below only runs after the SDK has left.
        sdk.leaveChannelSafely().subscribe((data) -> {
            result.add(data);
            latch.countDown();
        }, (error) -> {
            result.add(error);
            latch.countDown();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            return e;
        }

        Object item = result.get(0);
        if (item instanceof Throwable) {
            return item;
        }
        this.roomSession.getEventBus().unregister(this);
        this.roomSession.disconnect();
        this.roomSession = null;
        // Topic unsubscribe and the exit request are sent only while the primary session is
        // connected. The exit request's outcome is ignored, so local teardown goes ahead even if
        // the server call fails.
        if (UserSessionManager2.getInstance().isConnected()) {
            MqttClientManager session = UserSessionManager2.getInstance().getPrimaryClient();
            if (session != null) {
                session.getEventBus().unregister(this);
                // The room id is read from roomDetail here, so this must stay before roomDetail is
                // cleared below.
                session.unsubscribe(TopicProvider.forRoom(this.roomDetail.getRoom().getId()).getTopic());
            }

            VoiceRoomApi.exitRoom(this.roomDetail.getRoom().getId()).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
            });
        }

        // Clearing roomDetail makes the room checks elsewhere fail or no-op from here on.
        this.roomDetail = null;
        SingRoomController.getInstance().updateDetail(null);
        this.cancelTimerTask();
        this.cancelTimeoutTask();
        RoomMusicPlayer.getInstance().pause();
        // The code passed in reaches listeners unchanged. Callers in this class pass 0 after the
        // current user's own dismiss or leaveSeatOrRoom, 2 when the room closes or another user
        // dismisses it, 3 on a StatusResult event and 4 on a kick notice or API error code 12.
        this.getEventBus().post(new VoiceRoomLeavedEvent(code));
        return Boolean.TRUE;
    }

    /**
     * Runs doExitRoom on the single scheduler, mapping a returned Throwable to an error and
     * anything else to success.
     */
    @SuppressLint("CheckResult")
    public Single2<Boolean> exitRoom(int code) {
        return Single2.create((emitter) -> {
            Object result = this.doExitRoom(code);
            if (result instanceof Throwable) {
                emitter.onError((Throwable) result);
                return;
            }
            emitter.onSuccess((Boolean) result);
        }).subscribeOn(this.scheduler);
    }

    /**
     * Converts server seats into local seat beans in the same order, including dresses and seat
     * dresses through DressUtils. Callers sort the list afterwards.
     */
    public final List<VoiceRoomDetailBean.SeatBean> toSeatList(DetailBean.SeatBean[] seats) {
        List<VoiceRoomDetailBean.SeatBean> list = new ArrayList<>();

        for (DetailBean.SeatBean sb : seats) {
            VoiceRoomDetailBean.SeatBean bean = new VoiceRoomDetailBean.SeatBean();
            bean.setSeatNo(sb.getSeatNo());
            bean.setUser(sb.getUser());
            bean.setCount(sb.getCount());
            bean.setBoss(sb.getIsBoss());
            bean.setLock(sb.getIsLock());
            bean.setMicOff(sb.getIsMicOff());
            bean.setMicBan(sb.getIsMicBan());
            bean.setGiftId(sb.getGiftId());
            bean.setDresses(DressUtils.convertDressBeans(sb.getDresses()));
            bean.setSeatDresses(DressUtils.convertSeatDresses(sb.getSeatDresses()));
            list.add(bean);
        }

        return list;
    }

    /**
     * Refetches the room detail and applies it to roomDetail, then schedules the next task on the
     * timer. A pending task is cancelled first, so only one is pending. With no room it completes
     * without a request. A result for a room that is no longer current is dropped, a closed room
     * triggers exitRoom(2), and API error code 12 triggers exitRoom(4) with no task scheduled. Any
     * other error schedules a SessionTimeoutTask 3 seconds later.
     */
    @SuppressLint("CheckResult")
    public final void refreshRoomInternal() {
        this.cancelTimerTask();
        Single2.create((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onSuccess(Boolean.TRUE);
                return;
            }
            VoiceRoomApi.getRoomDetail(room.getRoom().getId(), null, null).subscribeOn(this.scheduler).subscribe((bean) -> {
                // Identity check: if the room was left or replaced while the request ran, the
                // response belongs to another room and is ignored.
                if (room != this.roomDetail) {
                    emitter.onSuccess(Boolean.TRUE);
                    return;
                }
                // A room reported as not open ends the refresh and starts an exit with code 2;
                // nothing is applied to roomDetail.
                if (!bean.getRoom().getIsOpen()) {
                    emitter.onSuccess(Boolean.TRUE);
                    this.exitRoom(2).subscribe(AppSchedulers.emptyConsumer(), (exitError) -> {
                    });
                    return;
                }
                this.roomDetail.setRoom(bean.getRoom());
                List<VoiceRoomDetailBean.SeatBean> seats = this.toSeatList(bean.getSeats());
                // Seats are sorted by their own ordering after conversion, so list order does not
                // depend on the server's order.
                Collections.sort(seats);
                this.roomDetail.setSeats(seats);
                this.roomDetail.setMy(bean.getMy());
                this.roomDetail.setPk(bean.getPk());
                // The ponds array is copied into a new ArrayList so the stored list can be changed
                // without touching the response.
                this.roomDetail.setPonds(new ArrayList<>(Arrays.asList(bean.getPonds())));
                // The SDK role and mute state are adjusted only in mode 0; in other modes they are
                // left as they are.
                if (this.roomDetail.getMode() == 0) {
                    VoiceSdkBase sdk = ModuleRegistry.getInstance().getVoiceSdk();
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    Iterator<VoiceRoomDetailBean.SeatBean> iterator = this.roomDetail.getSeats().iterator();
                    boolean onSeat = false;

                    while (iterator.hasNext()) {
                        VoiceRoomDetailBean.SeatBean seat = iterator.next();
                        // Mute rules for the current user's seat: banned means muted; not banned
                        // and mic off means muted; not banned and mic on means unmuted. The role
                        // becomes broadcaster whenever the user is seated.
                        if (seat.getUser() != null && self != null && seat.getUser().getUserId() == self.getUserId()) {
                            Boolean isMicBan = seat.getMicBan();
                            Objects.requireNonNull(isMicBan);
                            if (!isMicBan) {
                                Boolean isMicOff = seat.getMicOff();
                                Objects.requireNonNull(isMicOff);
                                if (!isMicOff) {
                                    sdk.unmuteLocalAudio();
                                } else {
                                    sdk.muteLocalAudio();
                                }
                            } else {
                                sdk.muteLocalAudio();
                            }
                            sdk.setClientRoleBroadcaster();
                            onSeat = true;
                            break;
                        }
                    }

                    // The current user was not found on any seat, so the role becomes audience.
                    if (!onSeat) {
                        sdk.setClientRoleAudience();
                    }
                }

                SessionTimerTask task = new SessionTimerTask(this);
                this.timerTask = task;
                // The follow-up task runs once after 3 seconds; this.timer must already exist,
                // which startRoomTimer ensures.
                this.timer.schedule(task, 3000L);
                this.getEventBus().post(new RoomDetailRefreshedEvent(this.roomDetail));
            }, (error) -> {
                // Error code 12 stops the refresh cycle: the room is exited with code 4 and no
                // further task is scheduled.
                if (error instanceof ApiException && ((ApiException) error).getCode() == 12) {
                    this.exitRoom(4).subscribe(AppSchedulers.emptyConsumer(), (exitError) -> {
                    });
                    emitter.onError(error);
                    return;
                }
                // Other errors, such as network failures, schedule a SessionTimeoutTask 3 seconds
                // later in place of the normal follow-up task.
                SessionTimeoutTask task = new SessionTimeoutTask(this);
                this.timerTask = task;
                this.timer.schedule(task, 3000L);
                emitter.onError(error);
            });
        }).subscribeOn(this.scheduler).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
        });
    }

    /**
     * Cancels the pending task, if any, and clears the field. A task that is already running is
     * not interrupted; cancel only stops future runs.
     */
    public final void cancelTimerTask() {
        TimerTask task = this.timerTask;
        if (task != null) {
            task.cancel();
            this.timerTask = null;
        }

    }

    /**
     * Each StatusResult event on the registered bus starts exitRoom(3); when no room is joined the
     * exit finishes at once with TRUE.
     */
    @Subscribe
    @SuppressLint("CheckResult")
    public void onLogout(StatusResult event) {
        this.exitRoom(3).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
        });
    }

    /**
     * Handles one room topic message. Delivery is on the main thread, but the work is moved onto
     * the single scheduler. Messages are ignored when no room is joined or the topic's room id is
     * not the current room. The JSON type selects a case that usually updates roomDetail, adds
     * chat messages or sets the SDK role and mute, then reposts the parsed notify on this
     * manager's bus. Unknown types are ignored, and failures go to the empty error consumer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @SuppressLint("CheckResult")
    public void onMQTTTNotify(TopicMessage event) {
        Observable2.create((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onComplete();
                return;
            }
            long roomId = TopicProvider.parseRoomId(event.getTopic());
            // The room id parsed from the topic must equal the current room's id, so messages for
            // a room that was just left are dropped.
            if (room.getRoom().getId() != roomId) {
                emitter.onComplete();
                return;
            }

            int type;
            try {
                // Only the type is read here; each case parses the full message into its own
                // notify class with Gson.
                type = new JSONObject(event.getMessage()).getInt("type");
            } catch (JSONException e) {
                emitter.onError(e);
                return;
            }

            VoiceSdkBase sdk = ModuleRegistry.getInstance().getVoiceSdk();
            switch (type) {
                // Express messages start unplayed; markMessageRecalled later replaces them with a
                // played copy.
                case 3014: {
                    MessageExpressNotify notify = new Gson().fromJson(event.getMessage(), MessageExpressNotify.class);
                    long messageId = this.nextMessageId();
                    ExpressMessage messageItem = new ExpressMessage();
                    messageItem.setId(messageId);
                    messageItem.setTime(notify.getTime());
                    messageItem.setSender(notify.getData().getSender());
                    messageItem.setExpressType(notify.getData().getType());
                    messageItem.setPlayed(false);
                    messageItem.setDresses(DressUtils.convertDressBeans(notify.getData().getDresses()));
                    this.addMessage(messageItem);
                    this.getEventBus().post(notify);
                    break;
                }
                // Incoming chat text becomes a TextMessage with a fresh local id; the server's
                // message carries no local id.
                case 3015: {
                    MessageTextNotify notify = new Gson().fromJson(event.getMessage(), MessageTextNotify.class);
                    long messageId = this.nextMessageId();
                    TextMessage textMessage = new TextMessage();
                    textMessage.setId(messageId);
                    textMessage.setTime(notify.getTime());
                    textMessage.setSender(notify.getData().getSender());
                    textMessage.setContent(notify.getData().getContent());
                    textMessage.setDresses(DressUtils.convertDressBeans(notify.getData().getDresses()));
                    this.addMessage(textMessage);
                    this.getEventBus().post(notify);
                    break;
                }
                // A gift notification is dispatched only when someone else sent it; the send
                // methods already echoed the current user's gifts, so dispatching it again would
                // duplicate the chat message and event. With no self info it is dispatched.
                case 4000: {
                    RoomSendGiftNotify notify = new Gson().fromJson(event.getMessage(), RoomSendGiftNotify.class);
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self == null || notify.getData().getSender().getUserId() != self.getUserId()) {
                        this.dispatchGift(notify, false);
                    }
                    break;
                }
                // Type 0 marks the matched seat as boss and any other type clears it; seats are
                // matched by seat number and only the first match is changed.
                case 4001: {
                    RoomSeatBossOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatBossOperatedNotify.class);
                    for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                        if (bean.getSeatNo() == notify.getData().getSeat()) {
                            bean.setBoss(notify.getData().getType() == 0);
                            break;
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Seats are matched by their user's id, and type 1 means mic off. The SDK mute is
                // not changed here; refreshRoomInternal applies it for the current user.
                case 4003: {
                    RoomSeatMicOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatMicOperatedNotify.class);
                    for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                        if (bean.getUser() != null && bean.getUser().getUserId() == notify.getData().getUser().getUserId()) {
                            bean.setMicOff(1 == notify.getData().getType());
                            break;
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Type 0 locks the seat with the given number and any other type unlocks it.
                case 4004: {
                    RoomSeatLockOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatLockOperatedNotify.class);
                    for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                        if (bean.getSeatNo() == notify.getData().getSeat()) {
                            bean.setLock(notify.getData().getType() == 0);
                            break;
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // The seated user's counter is replaced with the reported amount, not added to it.
                case 4005: {
                    RoomSeatScoreChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatScoreChangedNotify.class);
                    for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                        if (bean.getUser() != null && bean.getUser().getUserId() == notify.getData().getUser().getUserId()) {
                            bean.setCount(notify.getData().getAmount());
                            break;
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // All PK fields are overwritten from the notify; room.getPk() must be non-null, as
                // set by the last refresh.
                case 4006: {
                    RoomPKStateChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomPKStateChangedNotify.class);
                    DetailBean.PKBean pk = room.getPk();
                    pk.setPhase(notify.getData().getState());
                    pk.setStartTime(notify.getData().getStartTime());
                    pk.setEndTime(notify.getData().getEndTime());
                    pk.setResult(notify.getData().getResult());
                    pk.setRedNum(notify.getData().getRedNum());
                    pk.setBlueNum(notify.getData().getBlueNum());
                    this.getEventBus().post(notify);
                    break;
                }
                // Counter type 0 opens the counter; type 1 closes it and zeroes every seat's
                // count; type 2 zeroes the counts but leaves it open. Any other type leaves state
                // as it is, and the notify is still reposted.
                case 4007: {
                    RoomCounterOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomCounterOperatedNotify.class);
                    int counterType = notify.getData().getType();
                    if (counterType == 0) {
                        room.getRoom().setIsCounterOpen(true);
                    } else if (counterType == 1) {
                        room.getRoom().setIsCounterOpen(false);
                        for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                            bean.setCount(0L);
                        }
                    } else if (counterType == 2) {
                        for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                            bean.setCount(0L);
                        }
                    } else {
                        notify.getData().getType();
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Type 0 starts or updates the timer with the given end time; any other type
                // stores 0, which clears it.
                case 4008: {
                    RoomTimerOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomTimerOperatedNotify.class);
                    if (notify.getData().getType() == 0) {
                        room.getRoom().setTimerEndTime(notify.getData().getEndTime());
                    } else {
                        room.getRoom().setTimerEndTime(0L);
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Extra time arrives as the new absolute end time, which replaces the stored one.
                case 4009: {
                    RoomTimerTimeAddedNotify notify = new Gson().fromJson(event.getMessage(), RoomTimerTimeAddedNotify.class);
                    room.getRoom().setTimerEndTime(notify.getData().getEndTime());
                    this.getEventBus().post(notify);
                    break;
                }
                // Type 0 opens the public screen and any other type closes it.
                case 4010: {
                    RoomPublicScreenOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomPublicScreenOperatedNotify.class);
                    room.getRoom().setIsScreenOpen(notify.getData().getType() == 0);
                    this.getEventBus().post(notify);
                    break;
                }
                // Only the topic's name is stored on the room.
                case 4011: {
                    RoomTopicChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomTopicChangedNotify.class);
                    room.getRoom().setTopic(notify.getData().getTopic().getName());
                    this.getEventBus().post(notify);
                    break;
                }
                // Broadcaster apply, apply-handled and broadcaster changes keep no local state;
                // they are only reposted for listeners.
                case 4012:
                    this.getEventBus().post(new Gson().fromJson(event.getMessage(), RoomBroadcasterApplyNotify.class));
                    break;
                case 4013:
                    this.getEventBus().post(new Gson().fromJson(event.getMessage(), RoomBroadcasterApplyOperatedNotify.class));
                    break;
                case 4014:
                    this.getEventBus().post(new Gson().fromJson(event.getMessage(), RoomBroadcasterOperatedNotify.class));
                    break;
                // The notice is always stored; a chat message is added only when it is non-empty,
                // so clearing the notice adds none.
                case 4015: {
                    RoomNoticeChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomNoticeChangedNotify.class);
                    room.getRoom().setNotice(notify.getData().getNotice());
                    if (!TextUtils.isEmpty(notify.getData().getNotice())) {
                        long messageId = this.nextMessageId();
                        NoticeMessage noticeMessage = new NoticeMessage();
                        noticeMessage.setId(messageId);
                        noticeMessage.setTime(notify.getTime());
                        noticeMessage.setNotice(notify.getData().getNotice());
                        this.addMessage(noticeMessage);
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // The online count is replaced with the reported number.
                case 4016: {
                    RoomOnlineNumChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomOnlineNumChangedNotify.class);
                    room.getRoom().setOnlineNum(notify.getData().getNum());
                    this.getEventBus().post(notify);
                    break;
                }
                // Only a blacklist change for the current user matters here. Type 0 sets the flag
                // and makes the SDK role audience; other types clear the flag and leave the SDK
                // role for the next refresh to set.
                case 4017: {
                    TUser self = SelfUserManager.getInstance().getSelfUser();
                    RoomBlackListOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomBlackListOperatedNotify.class);
                    if (self != null && self.getUserId() == notify.getData().getUser().getUserId()) {
                        if (notify.getData().getType() == 0) {
                            sdk.setClientRoleAudience();
                            room.getMy().setIsBlack(true);
                        } else {
                            room.getMy().setIsBlack(false);
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Type 1 bans all mics for the room and any other type lifts the ban.
                case 4018: {
                    RoomAllMicOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomAllMicOperatedNotify.class);
                    room.getRoom().setIsMicBan(1 == notify.getData().getType());
                    this.getEventBus().post(notify);
                    break;
                }
                // Type 0 marks the room as password protected; other types clear it.
                case 4019: {
                    RoomPasswordOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomPasswordOperatedNotify.class);
                    room.getRoom().setHasPassword(notify.getData().getType() == 0);
                    this.getEventBus().post(notify);
                    break;
                }
                // The scheduled dismiss time is stored as the room's end time.
                case 4020: {
                    RoomWillDismissNotify notify = new Gson().fromJson(event.getMessage(), RoomWillDismissNotify.class);
                    room.getRoom().setEndTime(notify.getData().getTime());
                    this.getEventBus().post(notify);
                    break;
                }
                // If the current user dismissed the room the exit code is 0, otherwise 2. exitRoom
                // is subscribed on the same single scheduler that is running this handler, so the
                // exit runs after this handler has reposted the notify.
                case 4021: {
                    RoomDismissedNotify notify = new Gson().fromJson(event.getMessage(), RoomDismissedNotify.class);
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self != null && notify.getData().getUserId() == self.getUserId()) {
                        this.exitRoom(0).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
                        });
                    } else {
                        this.exitRoom(2).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
                        });
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // The background image URL replaces the stored one.
                case 4022: {
                    RoomBackgroundChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomBackgroundChangedNotify.class);
                    room.getRoom().setBgImg(notify.getData().getUrl());
                    this.getEventBus().post(notify);
                    break;
                }
                // The seat of the named user gets the new ban flag, and type 1 means banned. For
                // the current user, a ban mutes the SDK at once; lifting the ban unmutes only if
                // that user's seat has the mic on. Lifting a ban requires the current user to be
                // seated: with no seat, requireNonNull throws and the notify is not reposted.
                case 4023: {
                    RoomSeatMicBanOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatMicBanOperatedNotify.class);
                    VoiceRoomDetailBean.SeatBean seat = null;
                    for (VoiceRoomDetailBean.SeatBean bean : room.getSeats()) {
                        if (bean.getUser() != null && bean.getUser().getUserId() == notify.getData().getUser().getUserId()) {
                            bean.setMicBan(1 == notify.getData().getType());
                            seat = bean;
                            break;
                        }
                    }

                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self != null && self.getUserId() == notify.getData().getUser().getUserId()) {
                        if (1 == notify.getData().getType()) {
                            sdk.muteLocalAudio();
                        } else {
                            Objects.requireNonNull(seat);
                            Boolean isMicOff = seat.getMicOff();
                            Objects.requireNonNull(isMicOff);
                            if (!isMicOff) {
                                sdk.unmuteLocalAudio();
                            }
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // The PK punishment replaces the stored one; room.getPk() must be non-null.
                case 4024: {
                    RoomPKPunishmentChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomPKPunishmentChangedNotify.class);
                    room.getPk().setPunish(notify.getData().getPunish());
                    this.getEventBus().post(notify);
                    break;
                }
                // The chat-ban flag is only tracked for the current user; type 1 means banned.
                case 4025: {
                    RoomUserChatBanOperatedNotify notify = new Gson().fromJson(event.getMessage(), RoomUserChatBanOperatedNotify.class);
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self != null && self.getUserId() == notify.getData().getUser().getUserId()) {
                        room.getMy().setIsChatBan(1 == notify.getData().getType());
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Only the current user's role is stored, taken straight from the notify's type.
                case 4026: {
                    RoomUserRoleChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomUserRoleChangedNotify.class);
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self != null && self.getUserId() == notify.getData().getUser().getUserId()) {
                        room.getMy().setRole(notify.getData().getType());
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // The hot value replaces the stored one.
                case 4027: {
                    RoomHotChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomHotChangedNotify.class);
                    room.getRoom().setHot(notify.getData().getHot());
                    this.getEventBus().post(notify);
                    break;
                }
                // Type 0 adds an enter message to the chat; other types add nothing but are still
                // reposted.
                case 4028: {
                    RoomUserEnterLeaveNotify notify = new Gson().fromJson(event.getMessage(), RoomUserEnterLeaveNotify.class);
                    if (notify.getData().getType() == 0) {
                        long messageId = this.nextMessageId();
                        UserEnterMessage enterMessage = new UserEnterMessage();
                        enterMessage.setId(messageId);
                        enterMessage.setTime(notify.getTime());
                        enterMessage.setUser(notify.getData().getUser());
                        this.addMessage(enterMessage);
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // The room name replaces the stored one.
                case 4029: {
                    RoomNameChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomNameChangedNotify.class);
                    room.getRoom().setName(notify.getData().getName());
                    this.getEventBus().post(notify);
                    break;
                }
                // The mic use type replaces the stored one.
                case 4030: {
                    RoomMicUseTypeChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomMicUseTypeChangedNotify.class);
                    room.getRoom().setMicUseType(notify.getData().getType());
                    this.getEventBus().post(notify);
                    break;
                }
                // As with case 4000, only all-mic gifts from other users are dispatched, because
                // the current user's own were echoed locally.
                case 4033: {
                    RoomSendGiftAllMicNotify notify = new Gson().fromJson(event.getMessage(), RoomSendGiftAllMicNotify.class);
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self == null || notify.getData().getSender().getUserId() != self.getUserId()) {
                        this.dispatchAllMicGift(notify);
                    }
                    break;
                }
                // The notify's seats are converted and the existing seat 0 is added back before
                // sorting, so the notify must not include seat 0. The room's seat count excludes
                // seat 0: 8 seats from the notify plus seat 0 give a list of 9 and a count of 8.
                case 4034: {
                    RoomSeatNumChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatNumChangedNotify.class);
                    List<VoiceRoomDetailBean.SeatBean> seats = this.toSeatList(notify.getData().getSeats());
                    seats.add(room.getSeats().get(0));
                    Collections.sort(seats);
                    room.getRoom().setSeat(seats.size() - 1);
                    room.setSeats(seats);
                    this.getEventBus().post(notify);
                    break;
                }
                // When the current user is kicked, the room is exited with code 4. Kicks of other
                // users are only reposted.
                case 4035: {
                    RoomUserKickedNotify notify = new Gson().fromJson(event.getMessage(), RoomUserKickedNotify.class);
                    SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
                    if (self != null && self.getUserId() == notify.getData().getUser().getUserId()) {
                        this.exitRoom(4).subscribe(AppSchedulers.emptyConsumer(), (error) -> {
                        });
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // For the named user's seat, the first seat dress whose type equals the notify's
                // type is removed. The converted seat dress from the notify is then added only
                // when that type is 0; for any other type the dress is only removed.
                case 4036: {
                    RoomSeatDressChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomSeatDressChangedNotify.class);
                    for (VoiceRoomDetailBean.SeatBean seat : room.getSeats()) {
                        if (seat.getUser() != null && seat.getUser().getUserId() == notify.getData().getUser().getUserId()) {
                            int size = seat.getSeatDresses().size();
                            for (int index = 0; index < size; ++index) {
                                if (seat.getSeatDresses().get(index).getType() == notify.getData().getType()) {
                                    seat.getSeatDresses().remove(index);
                                    break;
                                }
                            }

                            if (notify.getData().getType() == 0) {
                                SeatDressBaseInfo dress = notify.getData().getSeatDress();
                                seat.getSeatDresses().add(DressUtils.convertSeatDress(dress));
                            }
                            break;
                        }
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Mode and game are stored first. Mode 0 resumes room music and clears the sing
                // state; mode 1 pauses the music and loads the game's detail, with game 1 going to
                // the sing controller and game 2 to the guess manager, both starting with the mic
                // on. Any other mode or game id is only logged, and the notify is still reposted.
                case 4037: {
                    RoomModeChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomModeChangedNotify.class);
                    room.setMode(notify.getData().getMode());
                    room.setGame(notify.getData().getGame());
                    int mode = notify.getData().getMode();
                    if (mode == 0) {
                        RoomMusicPlayer.getInstance().resume();
                        SingRoomController.getInstance().updateDetail(null);
                    } else if (mode == 1) {
                        RoomMusicPlayer.getInstance().pause();
                        int gameId = notify.getData().getGame().getId();
                        if (gameId == 1) {
                            // The sing detail starts with the mic on, submit state 0 and no
                            // recording path, since a new game has no earlier state to carry over.
                            SingFirstApi.detail(roomId).observeOn(this.scheduler).subscribe((data) -> {
                                SingRoomController.getInstance().updateDetail(this.toSingGameState(data, true, 0, null));
                            }, (error) -> {
                            });
                        } else if (gameId == 2) {
                            GuessApi.detail(roomId).observeOn(this.scheduler).subscribe((data) -> {
                                VoiceRoomGuessManager.getInstance().setDetail(this.toGuessGameState(data, true));
                            }, (error) -> {
                            });
                        } else {
                            LogUtils.e("Wrong game id: " + notify.getData().getGame().getId());
                        }
                    } else {
                        LogUtils.e("Wrong mode: " + notify.getData().getMode());
                    }
                    this.getEventBus().post(notify);
                    break;
                }
                // Rebuilds the sing state, carrying over mic, submit state and recording path from
                // the current state, or using mic on, 0 and no path when none exists. This case
                // updates the sing controller only and reposts nothing on the bus.
                case 4038: {
                    RoomGameSingChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomGameSingChangedNotify.class);
                    SingGameState current = SingRoomController.getInstance().getSingDetail();
                    boolean isMicOn = true;
                    int currentSubmitState = 0;
                    String path = null;
                    if (current != null) {
                        isMicOn = current.isMicOn();
                        currentSubmitState = current.getSubmitState();
                        path = current.getAudioRecordingFilePath();
                    }

                    // Examples: current submit state 2 and new state 3 give 0; state 6 with the
                    // current user as singer keeps 2; an unknown state keeps 2 and is logged; any
                    // current submit state other than 2 is kept whatever the new state is.
                    ai.whisper.center.http.modules.business.voice.room.sing.beans.DetailBean singDetail = notify.getData();
                    // Submit state 2 is dropped for known states, except state 6 for the current singer.
                    int submitState = 0;
                    if (currentSubmitState == 2) {
                        switch (singDetail.getState()) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 7:
                            case 8:
                            case 9:
                                break;
                            case 6: {
                                TUser self = SelfUserManager.getInstance().getSelfUser();
                                // singer is a boxed value and is unboxed here, so a state-6 detail
                                // without a singer would throw and end in the empty error
                                // consumer.
                                if (self != null && singDetail.getSinger().longValue() == self.getUserId()) {
                                    submitState = currentSubmitState;
                                }
                                break;
                            }
                            default:
                                LogUtils.e("Wrong state: " + singDetail.getState());
                                submitState = currentSubmitState;
                                break;
                        }
                    } else {
                        submitState = currentSubmitState;
                    }

                    SingRoomController.getInstance().updateDetail(this.toSingGameState(singDetail, isMicOn, submitState, path));
                    break;
                }
                case 4039: {
                    RoomGameGuessChangedNotify notify = new Gson().fromJson(event.getMessage(), RoomGameGuessChangedNotify.class);
                    GuessRoomState guessGameState = VoiceRoomGuessManager.getInstance().getDetail();
                    // The mic flag is carried over from the existing guess state and defaults to
                    // on when none exists.
                    boolean isMicOn = guessGameState != null ? guessGameState.isMicOn() : true;
                    VoiceRoomGuessManager.getInstance().setDetail(this.toGuessGameState(notify.getData(), isMicOn));
                    break;
                }
                // Guess shown and guess passed are handed to the guess manager and not reposted
                // here.
                case 4040:
                    VoiceRoomGuessManager.getInstance().onGuessShowed(new Gson().fromJson(event.getMessage(), RoomGameGuessShowedNotify.class));
                    break;
                case 4041:
                    VoiceRoomGuessManager.getInstance().onGuessPassed(new Gson().fromJson(event.getMessage(), RoomGameGuessPassedNotify.class));
                    break;
                default:
                    break;
            }

            // Every handled or ignored type ends here; a JSON or parsing error ends in the error
            // branch instead.
            emitter.onComplete();
        }).subscribeOn(this.scheduler).subscribe(() -> {
        }, (throwable) -> {
        });
    }

    /**
     * Copies a guess game detail into a GuessRoomState with the given mic flag. The players array
     * is copied into a new ArrayList so the state's list can be changed.
     */
    public final GuessRoomState toGuessGameState(ai.whisper.center.http.modules.business.voice.room.guess.beans.DetailBean detailBean, boolean isMicOn) {
        GuessRoomState gameState = new GuessRoomState();
        gameState.setState(detailBean.getState());
        gameState.setStateStartTime(detailBean.getStateStartTime());
        gameState.setStateEndTime(detailBean.getStateEndTime());
        gameState.setSeats(detailBean.getSeats());
        gameState.setPlayers(new ArrayList<>(Arrays.asList(detailBean.getPlayers())));
        gameState.setPlayer(detailBean.getPlayer());
        gameState.setPlayEndTime(detailBean.getPlayEndTime());
        gameState.setAnswerer(detailBean.getAnswerer());
        gameState.setTopic(detailBean.getTopic());
        gameState.setTopicId(detailBean.getTopicId());
        gameState.setMicOn(isMicOn);
        return gameState;
    }

    /**
     * Copies a sing game detail into a SingGameState and adds the client-side fields the server
     * does not send: mic flag, submit state and recording path. The players array is copied into a
     * new ArrayList.
     */
    public final SingGameState toSingGameState(ai.whisper.center.http.modules.business.voice.room.sing.beans.DetailBean detailBean, boolean isMicOn, int submitState, @Nullable String audioRecordingFilePath) {
        SingGameState gameState = new SingGameState();
        gameState.setState(detailBean.getState());
        gameState.setStateStartTime(detailBean.getStateStartTime());
        gameState.setStateEndTime(detailBean.getStateEndTime());
        gameState.setSeats(detailBean.getSeats());
        gameState.setPlayers(new ArrayList<>(Arrays.asList(detailBean.getPlayers())));
        gameState.setSinger(detailBean.getSinger());
        gameState.setSingSuccess(detailBean.getSingSuccess());
        gameState.setRound(detailBean.getRound());
        gameState.setTotalRound(detailBean.getTotalRound());
        gameState.setSong(detailBean.getSong());
        gameState.setMicOn(isMicOn);
        gameState.setSubmitState(submitState);
        gameState.setAudioRecordingFilePath(audioRecordingFilePath);
        return gameState;
    }

    /**
     * Collects the item id of each dress in list order; an empty list gives an empty array.
     */
    public final long[] toItemIds(List<ExpiringDress> dressInfoBeans) {
        long[] items = new long[dressInfoBeans.size()];

        for (int i = 0, size = dressInfoBeans.size(); i < size; i++) {
            items[i] = dressInfoBeans.get(i).getDress().getItemId();
        }
        return items;
    }

    /**
     * Loads the current user's dresses for types 0 to 4 in parallel and packs each type's item ids
     * into a DressBaseInfo. The array keeps the type order 0 to 4. Without self info it fails at
     * once with ApiException code 1, and a failure of any of the five loads fails the whole
     * result.
     */
    public final Single2<DressBaseInfo[]> loadDressInfo() {
        SelfInfo.SelfProfile self = SelfUserManager.getInstance().getSelfInfo();
        if (self == null) {
            return Single2.error(new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_http_code_failed)));
        }
        return Single2.zip5(UserDataManager.getInstance().getUserDressesWithFallback(self.getUserId(), 0),
                UserDataManager.getInstance().getUserDressesWithFallback(self.getUserId(), 1),
                UserDataManager.getInstance().getUserDressesWithFallback(self.getUserId(), 2),
                UserDataManager.getInstance().getUserDressesWithFallback(self.getUserId(), 3),
                UserDataManager.getInstance().getUserDressesWithFallback(self.getUserId(), 4),
                (first, second, third, fourth, fifth) -> new Object[]{first, second, third, fourth, fifth}).map((objs) -> {
            List<ExpiringDress> chatBubbles = (List) objs[0];
            List<ExpiringDress> avatarFrames = (List) objs[1];
            List<ExpiringDress> decorators = (List) objs[2];
            List<ExpiringDress> motorcars = (List) objs[3];
            List<ExpiringDress> enters = (List) objs[4];
            DressBaseInfo chatBubble = new DressBaseInfo();
            chatBubble.setType(0);
            chatBubble.setItemIds(this.toItemIds(chatBubbles));
            DressBaseInfo avatarFrame = new DressBaseInfo();
            avatarFrame.setType(1);
            avatarFrame.setItemIds(this.toItemIds(avatarFrames));
            DressBaseInfo decorator = new DressBaseInfo();
            decorator.setType(2);
            decorator.setItemIds(this.toItemIds(decorators));
            DressBaseInfo motorcar = new DressBaseInfo();
            motorcar.setType(3);
            motorcar.setItemIds(this.toItemIds(motorcars));
            DressBaseInfo enter = new DressBaseInfo();
            enter.setType(4);
            enter.setItemIds(this.toItemIds(enters));
            // Array position equals the type number set on each entry, so callers may index by
            // type.
            return new DressBaseInfo[]{chatBubble, avatarFrame, decorator, motorcar, enter};
        });
    }

    /**
     * Closes the current room on the server and then exits it with code 0. With no room joined it
     * succeeds at once. A failed close skips the exit, and a failed exit is reported as the error.
     */
    @SuppressLint("CheckResult")
    public Single2<Boolean> leaveSeatOrRoom() {
        return Single2.create((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onSuccess(Boolean.TRUE);
                return;
            }
            VoiceRoomApi.closeRoom(room.getRoom().getId()).flatMap((resp) -> this.exitRoom(0)).subscribe(emitter::onSuccess, emitter::onError);
        }).subscribeOn(this.scheduler);
    }

    /**
     * Sends the novice guide gift and echoes it locally as a one-gift notify to the given receiver
     * with the given price. Dress info is loaded first, so a dress failure fails the send before
     * any request is made. A positive lottery result enables a flag on SelfUserManager. The echo
     * is dispatched with forceBigLottery true, the only caller in this class that does so.
     */
    public Single2<UserNoviceGuideGiftBean> sendNoviceGift(long giftId, double price, TUser receiver) {
        return this.loadDressInfo().observeOn(this.scheduler).flatMap((dresses) -> {
            // The room is checked after the dress load because it may have been left during that
            // request.
            if (this.roomDetail == null) {
                throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist));
            }
            return NoviceGuideApi.sendNoviceGift().observeOn(this.scheduler).map((res) -> {
                if (res.getLottery() > 0) {
                    SelfUserManager.getInstance().setEnabled(true);
                }

                TUser self = SelfUserManager.getInstance().getSelfUser();
                if (self != null && this.roomDetail != null) {
                    RoomSendGiftNotify notify = new RoomSendGiftNotify();
                    notify.setType(4000);
                    notify.setTime(AppConfigHolder.getInstance().getServerTime());
                    RoomSendGiftNotify.RoomSendGiftData data = new RoomSendGiftNotify.RoomSendGiftData();
                    data.setSender(self);
                    GiftBaseInfo gift = new GiftBaseInfo();
                    gift.setId(giftId);
                    data.setGift(gift);
                    data.setAmount(1);
                    data.setReceiver(receiver);
                    data.setPrice(price);
                    data.setLottery(res.getLottery());
                    notify.setData(data);
                    this.dispatchGift(notify, true);
                }

                return res;
            });
        });
    }

    /**
     * Fetches the highest-value gift the user received in the current room and resolves it against
     * the cached shop config. An unknown gift id fails the result.
     */
    public Single2<MaxValueGift> getGiftReceived(long userId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> GiftApi.getRecvMaxValue(roomId, userId).map((obj) -> {
            ConfigBean.GiftBean gift = ShopManager.getInstance().getConfig().getGiftById(obj.getGiftId());
            if (gift == null) {
                throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
            }
            MaxValueGift item = new MaxValueGift();
            item.setSender(obj.getSender());
            item.setGift(gift);
            item.setNum(obj.getNum());
            item.setTime(obj.getTime());
            return item;
        })).subscribeOn(this.scheduler);
    }

    /**
     * Fetches a page of gift logs for the current room and resolves each gift through the cached
     * shop config, not loadConfig as the box methods do. One unknown gift id fails the whole page.
     */
    public Single2<GiftLogs> getGiftRecords(@Nullable Long lastId, int pageSize) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> GiftApi.getGiftLogs(roomId, lastId, pageSize).map((bean) -> {
            GiftLogs logs = new GiftLogs();
            List<GiftLogs.Entry> items = new ArrayList<>();
            ConfigBean config = ShopManager.getInstance().getConfig();

            for (GiftLogsBean.LogBean binfo : bean.getLogs()) {
                GiftLogs.Entry item = new GiftLogs.Entry();
                item.setId(binfo.getId());
                item.setSender(binfo.getSenderInfo());
                item.setReceiver(binfo.getReceiverInfo());
                ConfigBean.GiftBean gift = config.getGiftById(binfo.getGiftId());
                if (gift == null) {
                    throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                }

                item.setGift(gift);
                item.setNum(binfo.getNum());
                item.setReward(binfo.getReward());
                item.setIncome(binfo.getIncome());
                item.setTime(binfo.getTime());
                items.add(item);
            }

            logs.setLogs(items);
            return logs;
        })).subscribeOn(this.scheduler);
    }

    /**
     * Resolves the prize gifts for an egg type with their prices. An empty gift list returns an
     * empty list without more requests. Every gift must be in the config and have goods with a
     * price. The result is sorted by the prizes' own ordering.
     */
    public Single2<List<EggPrizeGift>> getEggPrizeGifts(int type) {
        return EggApi.config(type).flatMap((bean) -> {
            if (bean.getGifts().length == 0) {
                return Single2.just(new ArrayList<>());
            }
            // The primitive id array is boxed into a fixed-size list; it is both the goods request
            // and the iteration order before sorting.
            List<Long> giftIds = Arrays.asList(ArrayUtils.toObjectArray(bean.getGifts()));
            return Single2.zip2(GoodsApi.getGiftGoods(giftIds), ShopManager.getInstance().loadConfig(),
                    (goods, configBean) -> new Object[]{goods, configBean}).map((results) -> {
                GiftGoodsBean goodsBean = (GiftGoodsBean) results[0];
                ConfigBean config = (ConfigBean) results[1];
                List<EggPrizeGift> prizes = new LinkedList<>();
                for (Long id : giftIds) {
                    long giftId = id;
                    ConfigBean.GiftBean gift = config.getGiftById(giftId);
                    if (gift == null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }
                    EggPrizeGift prize = new EggPrizeGift();
                    prize.setGift(gift);
                    double price = -1.0;
                    for (GiftGoodsBean.GiftBean ginfo : goodsBean.getGifts()) {
                        if (ginfo.getId() == giftId) {
                            GoodsInfoBean goodsInfo = ginfo.getGoods();
                            if (goodsInfo != null) {
                                price = goodsInfo.getPrice();
                            }
                            break;
                        }
                    }
                    // -1.0 marks a gift without a goods price; such a gift fails the whole list.
                    if (price == -1.0) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_goods_not_found));
                    }
                    prize.setPrice(price);
                    prizes.add(prize);
                }
                Collections.sort(prizes);
                return prizes;
            });
        });
    }

    /**
     * Finds the shop goods for the hammer of the given type. The shop config supplies the egg shop
     * id, and the room config supplies the hammer list. The hammer id is the first hammer with
     * that type, and the goods entry is the first whose first item has that id. Either lookup
     * failing gives its own error.
     */
    public Single2<HammerGoods> getEggShopGoods(int type) {
        return ShopManager.getInstance().loadConfig().flatMap((configBean) -> Single2.zip2(ShopManager.getInstance().loadRoomConfig(),
                GoodsApi.getGoods(Collections.singletonList(configBean.getEggShopId())),
                (roomConfigBean, goods) -> new Object[]{roomConfigBean, goods}).map((results) -> {
            ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean config = (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean) results[0];
            GoodsBean goodsBean = (GoodsBean) results[1];
            long hammerId = -1L;
            for (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean hammerBean : config.getHammers()) {
                if (hammerBean.getType() == type) {
                    hammerId = hammerBean.getId();
                    break;
                }
            }

            if (hammerId == -1L) {
                throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_hammer_config_failed));
            }
            GoodsInfoBean ginfo = null;
            for (GoodsInfoBean item : goodsBean.getGoods()) {
                // Only the first item of each goods entry is compared, so each goods entry must
                // list at least one item.
                if (item.getItems()[0].getId() == hammerId) {
                    ginfo = item;
                    break;
                }
            }

            if (ginfo == null) {
                throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_goods_failed));
            }
            HammerGoods hammerGoods = new HammerGoods();
            hammerGoods.setGoodsId(ginfo.getId());
            hammerGoods.setPrice(ginfo.getPrice());
            return hammerGoods;
        }));
    }

    /**
     * Returns how many hammers of the given type the user owns. The hammer id comes from the room
     * config, and a missing type fails with the hammer-config error. The count is taken from the
     * first item in the response, since exactly one id is requested.
     */
    public Single2<Long> getHammerItemNum(int type) {
        return ShopManager.getInstance().loadRoomConfig().flatMap((config) -> {
            long hammerId = -1L;
            for (ai.whisper.center.http.modules.business.voice.room.common.beans.ConfigBean.HammerBean hammerBean : config.getHammers()) {
                if (hammerBean.getType() == type) {
                    hammerId = hammerBean.getId();
                    break;
                }
            }

            if (hammerId == -1L) {
                return Single2.error(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_hammer_config_failed)));
            }
            return BagApi.getItemsNum(Collections.singletonList(hammerId));
        }).map((results) -> results.getItems()[0].getNum());
    }

    /**
     * Task list for the current room; the room id is passed straight to the API.
     */
    public Single2<TaskListBean> getTaskList() {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap(AnchorTaskApi::getTaskList).subscribeOn(this.scheduler);
    }

    /**
     * Task logs for the current room, with the cursor and page size passed through.
     */
    public Single2<TaskLogBean> getTaskLogs(@Nullable Long lastId, int pageSize) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> AnchorTaskApi.getTaskLogs(roomId, lastId, pageSize)).subscribeOn(this.scheduler);
    }

    /**
     * Claims a task reward in the current room and returns the raw response.
     */
    public Single2<ApiResponse<TaskRewardBean>> getTaskReward(long taskId) {
        return Single2.<Long>createTyped((emitter) -> {
            VoiceRoomDetailBean room = this.roomDetail;
            if (room == null) {
                emitter.onError(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_room_not_exist)));
                return;
            }
            emitter.onSuccess(room.getRoom().getId());
        }).flatMap((roomId) -> AnchorTaskApi.receiveReward(roomId, taskId)).subscribeOn(this.scheduler);
    }

    /**
     * Fetches all egg logs for a type, which are not tied to a room, and resolves each gift
     * through the shop config. One unknown gift fails the whole list. The work is subscribed on
     * the IO scheduler rather than this manager's scheduler, since roomDetail is not read.
     */
    public Single2<EggAllLogs> getAllGiftLogs(int type) {
        return Single2.zip2(EggApi.allLogs(type), ShopManager.getInstance().loadConfig(), (logsBean, configBean) -> new Object[]{logsBean, configBean}).map((results) -> {
            AllLogsBean logs = (AllLogsBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<EggAllLogs.Entry> items = new ArrayList<>();

            for (AllLogsBean.LogBean binfo : logs.getLogs()) {
                EggAllLogs.Entry item = new EggAllLogs.Entry();
                item.setId(binfo.getId());
                item.setUser(binfo.getUser());
                ConfigBean.GiftBean gift = config.getGiftById(binfo.getGiftId());
                if (gift == null) {
                    throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                }

                item.setGift(gift);
                item.setNum(binfo.getGiftNum());
                item.setTime(binfo.getTime());
                items.add(item);
            }

            EggAllLogs allLogs = new EggAllLogs();
            allLogs.setLogs(items);
            return allLogs;
        }).subscribeOn(IoScheduler.io());
    }

    /**
     * Fetches a page of egg logs for the current room, with 0 as the room id when no room is
     * joined, and resolves each gift through the shop config. An unknown gift fails the page.
     */
    public Single2<EggLogs> getGiftLogs(@Nullable Long lastId, int pageSize, int type) {
        VoiceRoomDetailBean room = this.roomDetail;
        return Single2.zip2(EggApi.logs(room == null ? 0L : room.getRoom().getId(), lastId, pageSize, type), ShopManager.getInstance().loadConfig(),
                (logsBean, configBean) -> new Object[]{logsBean, configBean}).subscribeOn(this.scheduler).map((results) -> {
            LogsBean logs = (LogsBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<EggLogs.Entry> items = new ArrayList<>();

            for (LogsBean.LogBean binfo : logs.getLogs()) {
                EggLogs.Entry item = new EggLogs.Entry();
                item.setId(binfo.getId());
                item.setUser(binfo.getUser());
                ConfigBean.GiftBean gift = config.getGiftById(binfo.getGiftId());
                if (gift == null) {
                    throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                }

                item.setGift(gift);
                item.setNum(binfo.getGiftNum());
                item.setTime(binfo.getTime());
                items.add(item);
            }

            EggLogs eggLogs = new EggLogs();
            eggLogs.setLogs(items);
            return eggLogs;
        });
    }

    /**
     * Smashes eggs and keeps each egg's win flag; only winning eggs carry a resolved gift and
     * count, and losing eggs have no gift. 0 is sent as the room id when no room is joined. An
     * unknown winning gift fails the whole result.
     */
    public Single2<VoiceRoomEggSmashBean> smashEggs(int num, int type) {
        VoiceRoomDetailBean room = this.roomDetail;
        return Single2.zip2(EggApi.smash(room == null ? 0L : room.getRoom().getId(), num, type), ShopManager.getInstance().loadConfig(),
                (smashBean, configBean) -> new Object[]{smashBean, configBean}).subscribeOn(this.scheduler).map((results) -> {
            SmashBean result = (SmashBean) results[0];
            ConfigBean config = (ConfigBean) results[1];
            List<VoiceRoomEggSmashBean.EggBean> eggs = new ArrayList<>();

            for (SmashBean.EggBean ebean : result.getEggs()) {
                VoiceRoomEggSmashBean.EggBean item = new VoiceRoomEggSmashBean.EggBean();
                item.setIsWin(ebean.getIsWin());
                if (ebean.getIsWin()) {
                    ConfigBean.GiftBean gift = config.getGiftById(ebean.getGift().getId());
                    if (gift == null) {
                        throw new Exception(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }

                    VoiceRoomEggSmashBean.EggBean.GiftBean egift = new VoiceRoomEggSmashBean.EggBean.GiftBean();
                    egift.setGift(gift);
                    egift.setNum(ebean.getGift().getNum());
                    item.setGift(egift);
                }

                eggs.add(item);
            }

            VoiceRoomEggSmashBean smashResult = new VoiceRoomEggSmashBean();
            smashResult.setEggs(eggs);
            return smashResult;
        });
    }

    /**
     * Submits the given gift list to DailyActivityApi.buyGiftSale and returns the raw response; no
     * room is needed.
     */
    public Single2<ApiResponse<GiftSaleBean>> getGiftSaleList(List<GiftSaleParamBean> gifts) {
        return DailyActivityApi.buyGiftSale(gifts);
    }

    /**
     * Returns the gift sale info from the daily activity API without conversion.
     */
    public Single2<GiftSaleInfoBean> getGiftSaleInfo() {
        return DailyActivityApi.getGiftSaleInfo();
    }
}
