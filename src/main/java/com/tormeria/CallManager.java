/*
 * Tracks one process-wide outgoing call attempt. Each start method first runs
 * checkCallPreconditions (permission check, then refusal while a voice room is open), calls a
 * CallApi endpoint, records the returned id in pendingCall and moves state to STATE_CALLING; a
 * returned id of -1 also arms a 30-second local timer. The attempt ends through cancelCall,
 * onResult, the timer, logout or three state-change events, and each path nulls pendingCall and
 * calls setState(STATE_IDLE), which posts a StateHolder2 on this manager's event bus. Room joins
 * and timeout user fetches are kept in two disposable containers so logout can drop them.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.ApplyBean;
import ai.whisper.center.http.modules.business.moliao.im.call.beans.BackBean;
import ai.whisper.center.notify.BaseNotify;
import ai.whisper.center.notify.MoLiaoCallRefusedNotify;
import ai.whisper.center.notify.MoLiaoCallSuccessNotify;
import ai.whisper.center.notify.MoLiaoIMCallTimeoutNotify;
import ai.whisper.center.notify.MoLiaoMQTTCallTimeoutNotify;

import android.os.CountDownTimer;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Orchestrates call initiation and handling state shared across all call scenes.
 */
public class CallManager extends BaseManager implements ResultCallback {

    /**
     * Log tag passed to AppLogger when the peer lookup for the IM timeout message fails.
     */
    public static final String TAG = "yp4";

    /**
     * Source-retained annotation with no members; the compiler drops it, so nothing can read it at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallStateDef {
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_CALLING = 1;
    /**
     * Only STATE_IDLE and STATE_CALLING are assigned here; change it through setState so the bus
     * is notified.
     */
    public int state = STATE_IDLE;
    /**
     * Set just before every switch to STATE_CALLING and nulled on every return to STATE_IDLE, so
     * the handlers dereference it once state is STATE_CALLING.
     */
    @Nullable
    public PendingCall pendingCall;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile CallManager instance;
    /**
     * Non-null only while a 30-second countdown is running; onFinish and cancelTimeoutTimer both
     * reset it to null.
     */
    @Nullable
    public CountDownTimer timeoutTimer;

    /**
     * Holds the room-join subscriptions started from onResult; onLogout disposes it and swaps in a
     * fresh container.
     */
    public CompositeDisposable2 callSubscriptions = new CompositeDisposable2();
    /**
     * Holds the peer-user fetches made by sendImCallTimeout; resetTimeoutSubscriptions clears it
     * on logout.
     */
    public CompositeDisposable2 timeoutSubscriptions = new CompositeDisposable2();

    /**
     * The unsynchronized read skips the lock once set; the second read inside the lock stops two
     * threads from both constructing.
     */
    public static CallManager getInstance() {
        if(instance == null) {
            synchronized (CallManager.class) {
                if(instance == null) {
                    instance = new CallManager();
                }
            }
        }
        return instance;
    }

    /**
     * isCallBack picks CallApi.back over CallApi.apply, and both responses are reduced to the call
     * id. Nothing is stored until the request succeeds, so a failed precondition or request leaves
     * state and pendingCall untouched and the caller sees the error. TRUE only means the request
     * went through.
     */
    public Single2<Boolean> startCall(long userId, int type, boolean isCallBack, Integer point) {
        return checkCallPreconditions()
                .observeOn(SchedulerProvider.scheduler())
                .flatMap(o -> {
                    Single2<Long> callOrCallbackSingle = isCallBack ?
                            CallApi.back(userId, type, point).map(BackBean::getCallId)
                            : CallApi.apply(userId, type, point).map(ApplyBean::getCallId);
                    return callOrCallbackSingle
                            .observeOn(SchedulerProvider.scheduler())
                            .map(callId -> {
                                // Example: apply returns id 812, giving pendingCall(812, type,
                                // userId, 0), state CALLING and no timer; a returned -1 would also
                                // start the 30-second timer.
                                pendingCall = new PendingCall(callId, type, userId, 0);
                                setState(STATE_CALLING);
                                if (callId == -1L) {
                                    startTimeoutTimer();
                                }
                                return Boolean.TRUE;
                            });
                });
    }

    /**
     * Same flow for a call started from a notification: type is fixed at 2 and the last
     * PendingCall argument is 1, where the other two start methods pass 0.
     */
    public Single2<Boolean> startCallByNotify(long notifyId, long userId) {
        return checkCallPreconditions()
                .observeOn(SchedulerProvider.scheduler())
                .flatMap(o -> CallApi.applyVideo(notifyId, userId)
                        .observeOn(SchedulerProvider.scheduler())
                        .map(applyVideoBean -> {
                            pendingCall = new PendingCall(applyVideoBean.getCallId(), 2, userId, 1);
                            setState(STATE_CALLING);
                            if (applyVideoBean.getCallId() == -1L) {
                                startTimeoutTimer();
                            }
                            return Boolean.TRUE;
                        }));
    }

    /**
     * Variant built on applyVideoVariable; stores type 2 and follows the same -1 timer rule.
     */
    public Single2<Boolean> startCallToUser(long userId) {
        return checkCallPreconditions()
                .observeOn(SchedulerProvider.scheduler())
                .flatMap(o -> CallApi.applyVideoVariable(userId)
                        .observeOn(SchedulerProvider.scheduler())
                        .map(applyVideoVariableBean -> {
                            pendingCall = new PendingCall(applyVideoVariableBean.getCallId(), 2, userId, 0);
                            setState(STATE_CALLING);
                            if (applyVideoVariableBean.getCallId() == -1L) {
                                startTimeoutTimer();
                            }
                            return Boolean.TRUE;
                        }));
    }

    /**
     * When idle, completes with TRUE at once and touches nothing. A -1 id skips the network and
     * only stops the local timer; otherwise CallApi.cancel must succeed first. The reset runs only
     * after that step emits, so a failed cancel request leaves the attempt pending.
     */
    public Single2<Boolean> cancelCall() {
        if(state == STATE_IDLE) {
            return Single2.just(Boolean.TRUE); // Not in a call.
        } else {
            Single2<Boolean> cancelCallSingle;
            if(pendingCall.getCallId() == -1L) {
                cancelCallSingle = Single2.just(Boolean.TRUE)
                        .map(result -> {
                            cancelTimeoutTimer();
                            return result;
                        });
            } else {
                cancelCallSingle = CallApi.cancel(pendingCall.getCallId())
                        .map(returnData -> Boolean.TRUE);
            }
            return cancelCallSingle
                    .observeOn(SchedulerProvider.scheduler())
                    .map(result -> {
                        pendingCall = null;
                        setState(STATE_IDLE);
                        return Boolean.TRUE;
                    });
        }
    }

    @Nullable
    public PendingCall getPendingCall() {
        return pendingCall;
    }

    public int getState() {
        return state;
    }

    /**
     * Adds this instance as a handler on UserSessionManager2 and registers it with four event
     * buses, including the session manager's own.
     */
    public void registerListeners() {
        UserSessionManager2.getInstance().addHandler(this);
        MoLiaoCallManager.getInstance().getEventBus().register(this);
        RecommendVideoCallService.getInstance().getEventBus().register(this);
        CallOrderManager.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    /**
     * Sends the peer a custom IM message for the timed-out call, with from set to the peer, to set
     * to the local user, and the pending call's type.
     */
    public final void sendImCallTimeout() {
        // Read once into a local because onFinish calls sendMqttCallTimeout right after, which
        // nulls the field before the asynchronous user fetch returns.
        final PendingCall pendingCall = this.pendingCall;
        Disposable3 fetch = UserDataManager.getInstance()
                .getUserWithFallback(pendingCall.getUserId())
                .observeOn(SchedulerProvider.scheduler())
                .subscribe(user -> {
                    // Without a local user nothing is sent and no error is reported.
                    TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                    if (selfUser == null) {
                        return;
                    }
                    MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData data = new MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData();
                    data.setFrom(user);
                    data.setType(pendingCall.getType());
                    data.setTo(selfUser);
                    BaseNotify<MoLiaoIMCallTimeoutNotify.MoLiaoIMCallTimeoutData> timeoutNotify = new MoLiaoIMCallTimeoutNotify();
                    timeoutNotify.setTime(AppConfigHolder.getInstance().getCurrentTime());
                    timeoutNotify.setType(1000013);
                    timeoutNotify.setData(data);
                    // The notify is serialized to JSON with Gson and its bytes become the custom
                    // message payload; the peer's IM id is passed for both of the first two
                    // identifiers.
                    V2TIMMessage message = V2TIMManager.getMessageManager()
                            .createCustomMessage(new Gson().toJson(timeoutNotify).getBytes());
                    ImSdkHelper dispatcher = ModuleRegistry.getInstance().getDispatcher();
                    String uid = IdentifierUtil.userImId(user.getUserId());
                    dispatcher.sendMessageToUser(message, uid, uid, null);
                }, e -> {
                    ServiceLocator.getInstance(AppLogger.class).error(TAG, "GetUserInfoPreferLocal failed", e);
                });
        // Tracked so onLogout can dispose a fetch still in flight.
        timeoutSubscriptions.add(fetch);
    }

    /**
     * Acts only while calling and only when the notify's call id equals the pending one, so stale
     * or foreign timeouts are ignored; it then clears the attempt and reposts the same notify on
     * this manager's bus.
     */
    public final void handleMqttCallTimeout(MoLiaoMQTTCallTimeoutNotify notify) {
        if (this.state == STATE_CALLING) {
            if (notify.getData().getCallId() == this.pendingCall.getCallId()) {
                this.pendingCall = null;
                this.setState(STATE_IDLE);
                getEventBus().post(notify);
            }

        }
    }

    /**
     * Emits the permission check's result unchanged, or fails with an Error carrying the localized
     * call-failed-in-voice-room string when RoomManager reports an open room detail.
     */
    public final Single2<Boolean> checkCallPreconditions() {
        return Single2.just(Boolean.TRUE)
                .observeOn(SchedulerProvider.scheduler())
                .flatMap(o -> {
                    PermissionRequester requester = ServiceLocator.getInstance(PermissionRequester.class);
                    return requester.checkPermissionNames(
                            "MICROPHONE",
                            "CAMERA",
                            "STORAGE");
                })
                .observeOn(SchedulerProvider.scheduler())
                .map(result -> {
                    if (RoomManager.getInstance().getRoomDetail() != null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp()
                                .getString(DatacenterIds.StringIds.datacenter_mo_liao_call_failed_in_voice_room));
                    }
                    return result;
                });
    }

    /**
     * Ignores repeats, so each real transition is posted once; for example, onLogout while already
     * idle posts no StateHolder2.
     */
    public final void setState(int newState) {
        if(state == newState) {
            return;
        }
        state = newState;
        getEventBus().post(new StateHolder2(newState));
    }

    /**
     * Cancels any earlier timer first so only one countdown runs. Total and interval are both
     * 30,000 ms; onTick is empty and all work happens in onFinish.
     */
    public final void startTimeoutTimer() {
        cancelTimeoutTimer();

        timeoutTimer = new CountDownTimer(30 * 1000, 30 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                timeoutTimer = null;
                // Paths such as onResult null pendingCall without cancelling the timer; this check
                // makes a late finish do nothing.
                if (pendingCall == null) {
                    return;
                }
                // Order matters: sendImCallTimeout reads pendingCall synchronously, and
                // sendMqttCallTimeout then clears it.
                sendImCallTimeout();
                sendMqttCallTimeout();
            }
        };
        timeoutTimer.start();
    }

    /**
     * Builds a timeout notify and feeds it straight to handleMqttCallTimeout without sending it
     * anywhere. Its call id of -1 matches because the timer is only armed for calls whose id is
     * -1, and its type number is the one onResult routes to the same handler.
     */
    public final void sendMqttCallTimeout() {
        MoLiaoMQTTCallTimeoutNotify.Data data = new MoLiaoMQTTCallTimeoutNotify.Data();
        data.setCallId(-1L);
        MoLiaoMQTTCallTimeoutNotify notify = new MoLiaoMQTTCallTimeoutNotify();
        notify.setTime(AppConfigHolder.getInstance().getCurrentTime());
        notify.setType(1001001);
        notify.setData(data);
        this.handleMqttCallTimeout(notify);
    }

    /**
     * Disposes only when something was added, then replaces the container so later fetches go into
     * one that has not been disposed.
     */
    public final void resetTimeoutSubscriptions() {
        if (this.timeoutSubscriptions.size() > 0) {
            this.timeoutSubscriptions.dispose();
            this.timeoutSubscriptions = new CompositeDisposable2();
        }
    }

    public final void cancelTimeoutTimer() {
        if(timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * Routes topic messages by notify id, parsing each payload with Gson into the matching notify
     * class. Success and refusal are ignored unless a call is pending with the same id; ids other
     * than the three below are dropped.
     */
    @Override
    public void onResult(int notifyId, TopicMessage topicMessage) {
        Gson gson = new Gson();
        MoLiaoMQTTCallTimeoutNotify timeoutNotify;
        switch (notifyId) {
            case 7001:
                BaseNotify<MoLiaoCallSuccessNotify.MoLiaoCallSuccessData> callSuccessNotify =
                        gson.fromJson(topicMessage.getMessage(), MoLiaoCallSuccessNotify.class);
                if(this.state != STATE_CALLING || callSuccessNotify.getData().getCallId() != this.pendingCall.getCallId()) {
                    return;
                }

                // 根据通话类型进入房间
                switch(this.pendingCall.getType()) {
                    case 2:
                        CallRoomDetail videoJoinRequest = new CallRoomDetail();
                        videoJoinRequest.setCallId(callSuccessNotify.getData().getCallId());
                        TUser selfUser = SelfUserManager.getInstance().getSelfUser();

                        // Role is 0 when the notify's userId equals the local user's id, otherwise
                        // 1; a null userId or a missing local user also gives 1. Example: notify
                        // userId 42 with local id 42 gives 0, with local id 7 gives 1.
                        int role = callSuccessNotify.getData().getUserId() != null && selfUser != null && callSuccessNotify.getData().getUserId() == selfUser.getUserId() ? 0 : 1;
                        videoJoinRequest.setRole(role);
                        videoJoinRequest.setPeerUserId(callSuccessNotify.getData().getUser().getUserId());
                        videoJoinRequest.setJoinType(1);
                        videoJoinRequest.setVideo(callSuccessNotify.getData().getVideo());

                        // Join errors are swallowed by the empty handler; the subscription is kept
                        // so logout can dispose it.
                        Disposable3 disposable = AppContext.getInstance().joinRoom(videoJoinRequest)
                                    .subscribe(AppSchedulers.emptyConsumer(), throwable -> {});
                        callSubscriptions.add(disposable);
                        break;
                    // Same request as above but for type 1, carrying the voice payload and joined
                    // through CallRoomManager instead of AppContext.
                    case 1:
                        CallRoomDetail voiceJoinRequest = new CallRoomDetail();
                        voiceJoinRequest.setCallId(callSuccessNotify.getData().getCallId());
                        selfUser = SelfUserManager.getInstance().getSelfUser();
                        int role1 = callSuccessNotify.getData().getUserId() != null && selfUser != null
                            && callSuccessNotify.getData().getUserId() == selfUser.getUserId() ? 0 : 1;
                        voiceJoinRequest.setRole(role1);
                        voiceJoinRequest.setPeerUserId(callSuccessNotify.getData().getUser().getUserId());
                        voiceJoinRequest.setJoinType(1);
                        voiceJoinRequest.setVoice(callSuccessNotify.getData().getVoice());

                        Disposable3 disposable1 = CallRoomManager.getInstance().joinRoom(voiceJoinRequest)
                            .subscribe(AppSchedulers.emptyConsumer(), throwable -> {});
                        callSubscriptions.add(disposable1);
                        break;
                    // Other types only log; the attempt is still cleared below.
                    default:
                        CommonUtils.logMessage("Wrong type: " + this.pendingCall.getType());
                }
                // Cleared right after the join is subscribed, not when it finishes, so a failed
                // join still leaves the manager idle.
                pendingCall = null;
                setState(STATE_IDLE);
                break;
            case 7002:
                BaseNotify<MoLiaoCallRefusedNotify.MoLiaoCallRefusedData> refusedNotify =
                        gson.fromJson(topicMessage.getMessage(), MoLiaoCallRefusedNotify.class);
                if(this.state != STATE_CALLING || refusedNotify.getData().getCallId() != this.pendingCall.getCallId()) {
                    return;
                }
                pendingCall  = null;
                setState(STATE_IDLE);
                // Reposted after setState has run, so the idle StateHolder2 is posted first.
                getEventBus().post(refusedNotify);
                break;
            // Timeouts arriving here take the same path as the locally built one from
            // sendMqttCallTimeout.
            case 1001001:
                timeoutNotify = gson.fromJson(topicMessage.getMessage(), MoLiaoMQTTCallTimeoutNotify.class);
                handleMqttCallTimeout(timeoutNotify);
                break;
            default:
                break;
        }
    }

    /**
     * Drops everything tied to the session: pending room joins, in-flight timeout fetches and the
     * timer, then returns to idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        if(callSubscriptions.size() > 0) {
            callSubscriptions.dispose();
            callSubscriptions = new CompositeDisposable2();
        }
        resetTimeoutSubscriptions();
        cancelTimeoutTimer();
        pendingCall = null;
        setState(STATE_IDLE);
    }

    /**
     * State value 1 here, and in the two handlers below, abandons the pending attempt without
     * calling CallApi or cancelling the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMatchStateChanged(MoLiaoMatchStateChangedEvent event) {
        if(event.getState() == 1) {
            pendingCall = null;
            setState(STATE_IDLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoRecommendVideoCallStateChanged(MoLiaoRecommendVideoCallStateChangedEvent event) {
        if(event.getState() == 1) {
            pendingCall = null;
            setState(STATE_IDLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoServerStateChanged(MoLiaoServerStateChangedEvent event) {
        if(event.getState() == 1) {
            pendingCall = null;
            setState(STATE_IDLE);
        }
    }
}
