/*
 * Tracks at most one pending incoming call order as an idle/active state machine that every
 * handler here shares. Orders arrive through onResult, where the message JSON is parsed by event
 * type, or through dispatchCallOrder. Each new order is accepted or rejected against the held one,
 * and a held order expires through a timer set to its remaining time. Cancel notifications, logout
 * and state events from other managers clear it. agreeCall validates and consumes it to join a
 * voice or video room, and cancelOrderIfMatch refuses it. Each real state change posts
 * MoLiaoServerStateChangedEvent, and registerListeners must run before any callback can arrive.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.event.MoLiaoCallOrderReceivedEvent;
import ai.whisper.center.event.MoLiaoRecommendCallOrderReceivedEvent;
import ai.whisper.center.notify.MoLiaoCallOrderReceivedNotify;
import ai.whisper.center.notify.MoLiaoMQTTCallCanceledNotify;
import ai.whisper.center.notify.MoLiaoMQTTRecommendCallOrderReceivedNotify;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class CallOrderManager extends BaseManager implements ResultCallback {
    public static final String TAG = "cz4";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public volatile static CallOrderManager instance;
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * Holds the refuse subscriptions started by onCallOrderReceived so that onLogout can dispose
     * them.
     */
    public CompositeDisposable2 disposables = new CompositeDisposable2();
    @Nullable
    public MoLiaoCallOrderReceivedEvent currentOrder;
    /**
     * Changed only through setCallState, so listeners see an event for each transition.
     */
    public int callState = STATE_IDLE;
    @Nullable
    public Disposable3 timerDisposable;


    @Retention(RetentionPolicy.SOURCE)
    public @interface CallStateDef {
    }

    public static CallOrderManager getInstance() {
        if (instance == null) {
            synchronized (CallOrderManager.class) {
                if (instance == null) {
                    instance = new CallOrderManager();
                }
            }
        }
        return instance;
    }


    @Override
    public void onResult(int evtType, TopicMessage result) {
        switch (evtType) {
            case 7000:
                // Each case decodes result.getMessage() as JSON into the notify class used for
                // that event type.
                onCallOrderReceived(MoLiaoCallOrderReceivedEvent.fromNotify(new Gson().fromJson(result.getMessage(),
                        MoLiaoCallOrderReceivedNotify.class)));
                break;
            case 1001002:
                MoLiaoMQTTCallCanceledNotify callCanceledNotify =
                        new Gson().fromJson(result.getMessage(), MoLiaoMQTTCallCanceledNotify.class);

                // Clears state only when the canceled call is the one being held; a cancel for any
                // other call leaves the held order in place.
                if (callState == STATE_ACTIVE && currentOrder.getCallId() == callCanceledNotify.getData().getCallId()) {
                    currentOrder = null;
                    setCallState(STATE_IDLE);
                }
                break;
            case 1001009:
                onRecommendCallOrderReceived(MoLiaoRecommendCallOrderReceivedEvent.fromNotify(new Gson().fromJson(result.getMessage(),
                        MoLiaoMQTTRecommendCallOrderReceivedNotify.class)));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        if (disposables.size() > 0) {
            disposables.dispose();
            // A new container replaces the disposed one so refuse requests made after logout are
            // still tracked.
            disposables = new CompositeDisposable2();
        }
        cancelTimer();
        currentOrder = null;
        setCallState(STATE_IDLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallStateChanged(StateHolder2 event) {
        // Clears the held order only when the event state is 1 and the pending call's category is
        // not 1.
        if (event.getState() == 1 && CallManager.getInstance().getPendingCall().getCategory() != 1) {
            currentOrder = null;
            setCallState(STATE_IDLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoMatchStateChanged(MoLiaoMatchStateChangedEvent event) {
        if (event.getState() != 1) {
            return;
        }
        currentOrder = null;
        setCallState(STATE_IDLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoRecommendVideoCallStateChanged(MoLiaoRecommendVideoCallStateChangedEvent event) {
        if (event.getState() != 1) {
            return;
        }
        currentOrder = null;
        setCallState(STATE_IDLE);
    }


    public final void onCallOrderReceived(MoLiaoCallOrderReceivedEvent order) {
        // Orders are dropped without any reply while CallManager reports state 1.
        if (CallManager.getInstance().getState() == 1) {
            return;
        }
        if (RoomManager.getInstance().getRoomDetail() != null || !ServeStatusManager.getInstance().isServing()) {
            // we can't receive new call order in voice room
            disposables.add(cancelOrderIfMatch(order.getCallId()).subscribe(AppSchedulers.emptyConsumer(), (onError) -> {
            }));
            return;
        }
        // Milliseconds left before the order ends, for example endTime 20000 and server time 14000
        // give 6000, so the timer later fires after 6000 ms.
        long restTime = order.getEndTime() - AppConfigHolder.getInstance().getServerTime();
        if (restTime <= 0) {
            // order expired
            return;
        }

        if (callState == STATE_ACTIVE) {
            if (currentOrder.getCallId() == order.getCallId()) {
                // we will reject duplicate call order
                return;
            }
            // The held order keeps priority only if it ends later: one ending at 9000 rejects a
            // new order ending at 8000, but a new one ending at 9000 or later replaces it, posting
            // an idle event and then an active event.
            if (currentOrder.getEndTime() > order.getEndTime()) {
                // we will reject call order which end at early time
                return;
            } else {
                currentOrder = null;
                setCallState(STATE_IDLE);
            }
        }

        currentOrder = order;
        setCallState(STATE_ACTIVE);

        // Rearms the expiry timer for the newly held order, replacing any timer left from the
        // previous one.
        scheduleTimeout(restTime,order);


    }

    public final void onRecommendCallOrderReceived(MoLiaoRecommendCallOrderReceivedEvent order) {
        if (CallManager.getInstance().getState() == 1) {
            return;
        }
        if (RoomManager.getInstance().getRoomDetail() != null || !ServeStatusManager.getInstance().isServing()) {
            // we can't receive new call order in voice room
            return;
        }
        long restTime = order.getEndTime() - AppConfigHolder.getInstance().getServerTime();
        // Recommended orders need more remaining time than their countdown: with countdown 5000,
        // restTime 6000 is accepted while 5000 is dropped silently, with no refuse request.
        if (restTime > order.getCountdown()) {
            if (callState == STATE_ACTIVE) {
                if (currentOrder.getCallId() == order.getCallId()) {
                    // we will reject duplicate call order
                    return;
                }
                if (currentOrder.getEndTime() > order.getEndTime()) {
                    // we will reject call order which end at early time
                    return;
                } else {
                    currentOrder = null;
                    setCallState(STATE_IDLE);
                }
            }

            // Stored in the same field as plain orders, since the recommended event is a
            // MoLiaoCallOrderReceivedEvent subtype.
            currentOrder = order;
            setCallState(STATE_ACTIVE);
            scheduleTimeout(restTime,order);

        }
    }

    public final void scheduleTimeout(long restTime, MoLiaoCallOrderReceivedEvent order) {
        // Disposing the old timer first keeps at most one expiry pending.
        cancelTimer();

        timerDisposable = Single2.timer(restTime, TimeUnit.MILLISECONDS).observeOn(SchedulerProvider.mainThread()).doFinally(() -> {
            timerDisposable = null;
        }).subscribe(p -> {
            // The callId check stops an old timer from clearing a newer order that replaced this
            // one.
            if (callState == STATE_ACTIVE && currentOrder.getCallId() == order.getCallId()) {
                currentOrder = null;
                setCallState(STATE_IDLE);
            }
        }, (onError) -> {
        });
    }

    public void dispatchCallOrder(MoLiaoCallOrderReceivedEvent order) {
        // Orders are handled only while isLoginEventPending returns true; otherwise they are
        // ignored.
        if (!UserSessionManager2.getInstance().isLoginEventPending()) {
            return;
        }
        // Routing by runtime type makes recommended orders go through the countdown check.
        if (order instanceof MoLiaoRecommendCallOrderReceivedEvent) {
            onRecommendCallOrderReceived((MoLiaoRecommendCallOrderReceivedEvent) order);
        } else {
            onCallOrderReceived(order);
        }
    }

    public Single2<Boolean> cancelOrderIfMatch(long callId) {
        // Local state is cleared before the request, and the refuse request is sent even when the
        // call id matches no held order.
        if (callState == STATE_ACTIVE && currentOrder.getCallId() == callId) {
            currentOrder = null;
            setCallState(STATE_IDLE);
        }
        // Emits TRUE once the refuse response arrives, on the main thread.
        return CallApi.refuse(callId).observeOn(SchedulerProvider.mainThread()).map(packet -> Boolean.TRUE);
    }

    private void setCallState(int state) {
        // Skipping an unchanged state keeps duplicate events off the bus.
        if (callState == state) {
            return;
        }
        callState = state;
        getEventBus().post(new MoLiaoServerStateChangedEvent(state));

    }

    private void cancelTimer() {
        Disposable3 timerDisposable = this.timerDisposable;
        if (timerDisposable != null) {
            timerDisposable.dispose();
            this.timerDisposable = null;
        }
    }

    public Single2<Boolean> agreeCall(long callId) {
        return Single2.just(true).observeOn(SchedulerProvider.mainThread()).flatMap(
                ok -> ServiceLocator.getInstance(PermissionRequester.class).checkPermissionNames("MICROPHONE", "CAMERA", "STORAGE")).flatMap(ok -> {
                    // Agreeing fails while in a voice room, when no order is held, or when the
                    // held order has a different call id.
                    if (RoomManager.getInstance().getRoomDetail() != null) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_call_failed_in_voice_room));
                    }
                    if (callState != STATE_ACTIVE) {
                        throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_serve_agree_failed_invalid_order));
                    }
                    if (currentOrder.getCallId() != callId) {
                        throw new Error(new Throwable(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_serve_agree_failed_invalid_order)));
                    }

                    // If the agree request fails, the held order is dropped, but only when it is
                    // still this call.
                    return CallApi.agree(callId,currentOrder.getUser().getUserId()).observeOn(SchedulerProvider.mainThread()).doOnError((throwable) -> {
                        if (callState == STATE_ACTIVE && currentOrder.getCallId() == callId) {
                            currentOrder = null;
                            setCallState(STATE_IDLE);
                        }
                    }).flatMap((result) -> {
                        // Checked again because a timeout, cancel or logout may have cleared or
                        // replaced the order while the agree request was in flight.
                        if (callState != STATE_ACTIVE || currentOrder.getCallId() != callId) {
                            throw new Error(com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_mo_liao_serve_agree_failed_invalid_order));
                        }

                        // The order is taken and state set to idle before joining, so the
                        // still-running expiry timer finds nothing to clear.
                        MoLiaoCallOrderReceivedEvent order = currentOrder;
                        currentOrder = null;
                        setCallState(STATE_IDLE);
                        // type 1 is a voice call, type 2 a video call
                        switch (order.getType()) {
                            case 1:
                                CallRoomDetail voiceOptions = new CallRoomDetail();
                                voiceOptions.setCallId(callId);
                                TUser user = SelfUserManager.getInstance().getSelfUser();
                                // Role is 0 when the signed-in user is the order's consumer user,
                                // and 1 otherwise, including when either id is null.
                                voiceOptions.setRole(order.getConsumerUserId() != null && user!=null && order.getConsumerUserId() == user.getUserId() ? 0:1);
                                voiceOptions.setPeerUserId(order.getUser().getUserId());
                                voiceOptions.setJoinType(order.getFrom());
                                voiceOptions.setVoice(result.getVoice());
                                return CallRoomManager.getInstance().joinRoom(voiceOptions);
                            case 2:
                                CallRoomDetail call = new CallRoomDetail();
                                call.setCallId(callId);
                                TUser user2 = SelfUserManager.getInstance().getSelfUser();
                                call.setRole(order.getConsumerUserId() != null && user2!=null && order.getConsumerUserId() == user2.getUserId() ? 0:1);
                                call.setPeerUserId(order.getUser().getUserId());
                                call.setJoinType(order.getFrom());
                                call.setVideo(result.getVideo());
                                // Video calls join through AppContext, whereas voice calls join
                                // through CallRoomManager.
                                return AppContext.getInstance().joinRoom(call);
                            default:
                                // Any other order type ends the chain with an error naming that
                                // type.
                                return Single2.error(new Throwable("Wrong type: " + order.getType()));
                        }
                    });
                });
    }

    @Nullable
    public MoLiaoCallOrderReceivedEvent getCurrentOrder() {
        return currentOrder;
    }

    public void registerListeners() {
        UserSessionManager2.getInstance().addHandler(this);
        MoLiaoCallManager.getInstance().getEventBus().register(this);
        CallManager.getInstance().getEventBus().register(this);
        RecommendVideoCallService.getInstance().getEventBus().register(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }
}
