/*
 * Keeps two independent states for room matching: matchState (idle, matching, matched) for
 * requesting a match, and serverState (idle, active) for taking orders. Each request method
 * returns a Single that checks the relevant state, claims or releases it, and calls MatchApi.
 * Incoming messages handled in onResult move the match to MATCHED and store the payloads that
 * joinRoom and the order methods later consume. All state changes go through setMatchState and
 * setServerState, which post an event only when the value actually changes. Most state work runs
 * on one single-thread scheduler, and login and logout events resync or reset both states.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.room.common.beans.UserRecommendBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.AgreeBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.CancelBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.ConfigBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.LogsBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.OrderInfoBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.OrderStartBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.OrderStopBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.RefuseBean;
import ai.whisper.center.http.modules.business.voice.room.match.beans.StartBean;
import ai.whisper.center.notify.RoomMatchOrderReceivedNotify;
import ai.whisper.center.notify.RoomMatchSuccessNotify;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class MatchManager extends BaseManager implements ResultCallback {
    public static final String TAG = "tb9";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile MatchManager instance;
    public static final int STATE_IDLE = 0;
    public static final int STATE_MATCHING = 1;
    public static final int STATE_MATCHED = 2;
    public static final int SERVER_STATE_IDLE = 0;
    public static final int SERVER_STATE_ACTIVE = 1;

    /**
     * Source-only marker for ints holding a STATE_* value; it is dropped after compilation and
     * checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MatchStateDef {
    }

    /**
     * Source-only marker for ints holding a SERVER_STATE_* value, with no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServerStateDef {
    }

    public static MatchManager getInstance() {
        if (instance == null) {
            synchronized (MatchManager.class) {
                if (instance == null) {
                    instance = new MatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * One thread backs this scheduler, so work subscribed or observed on it runs one task at a
     * time; most reads and writes of the state fields below go through it.
     */
    public Scheduler scheduler = IoScheduler.fromExecutor(Executors.newSingleThreadExecutor());
    public @MatchStateDef int matchState = STATE_IDLE;
    public @ServerStateDef int serverState = SERVER_STATE_IDLE;
    /**
     * Payload of the latest match-success message. onResult sets it, joinRoom reads and nulls it,
     * and each MatchStateEvent carries its current value.
     */
    @Nullable public RoomMatchSuccessNotify.RoomMatchSuccessData matchSuccessData;
    /**
     * Pending incoming order; dropped when accepted or refused with the same id, when its timer
     * expires, or on logout, and replaced by each new order message.
     */
    @Nullable public RoomMatchOrderReceivedNotify.RoomMatchOrderReceivedData orderReceivedData;
    /**
     * Handle for the expiry timer of the current pending order; null when no timer is running.
     */
    public Disposable3 orderTimerDisposable;

    @SuppressLint("CheckResult")
    public Single2<ApiResponse<StartBean>> startMatch() {
        return Single2.<ApiResponse<StartBean>>createTyped(emitter -> {
            if (matchState == STATE_IDLE) {
                // The state moves to MATCHING before any network call, so a second call made
                // meanwhile finds it non-idle and fails. A successful start leaves it MATCHING
                // until onResult moves it to MATCHED.
                setMatchState(STATE_MATCHING);
                // Leaves the current room first, and starts matching only after exitRoom emits.
                RoomManager.getInstance()
                        .exitRoom(0)
                        .flatMap(aBoolean -> MatchApi.startMatch())
                        .observeOn(scheduler)
                        .subscribe(emitter::onSuccess, error -> {
                            // A failed exit or start request rolls the state back so that matching
                            // can be tried again.
                            setMatchState(STATE_IDLE);
                            emitter.onError(error);
                        });
            } else {
                emitter.onError(new Throwable(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_match_match_state_error)));
            }
        }).subscribeOn(scheduler);
    }

    @SuppressLint("CheckResult")
    public Single2<ApiResponse<OrderStartBean>> startOrder(boolean acceptNewUser, int giftNum) {
        return Single2.<ApiResponse<OrderStartBean>>createTyped(emitter -> {
            if (serverState == SERVER_STATE_IDLE) {
                // Same pattern as startMatch on the order side: ACTIVE is claimed up front and
                // restored to IDLE if exiting the room or starting fails.
                setServerState(SERVER_STATE_ACTIVE);
                RoomManager.getInstance()
                        .exitRoom(0)
                        .flatMap(aBoolean -> MatchApi.startOrder(acceptNewUser, giftNum))
                        .observeOn(scheduler)
                        .subscribe(emitter::onSuccess, error -> {
                            setServerState(SERVER_STATE_IDLE);
                            emitter.onError(error);
                        });
            } else {
                emitter.onError(new Throwable(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_match_server_state_error)));
            }
        }).subscribeOn(scheduler);
    }

    @SuppressLint("CheckResult")
    public Single2<ApiResponse<CancelBean>> cancelMatch() {
        return Single2.<ApiResponse<CancelBean>>createTyped(emitter -> {
            // Cancelling is refused only once a match has been made; idle and matching both
            // proceed.
            if (matchState != STATE_MATCHED) {
                MatchApi.cancelMatch()
                        .observeOn(scheduler)
                        .subscribe(response -> {
                            setMatchState(STATE_IDLE);
                            emitter.onSuccess(response);
                        }, error -> {
                            // A failed request still resets to IDLE and reports success with an
                            // empty response, so callers never see a cancel error.
                            setMatchState(STATE_IDLE);
                            emitter.onSuccess(ApiResponse.empty());
                        });
            } else {
                emitter.onError(new Throwable(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_match_match_state_error)));
            }
        }).subscribeOn(scheduler);
    }

    @SuppressLint("CheckResult")
    public Single2<ApiResponse<OrderStopBean>> stopOrder() {
        return Single2.<ApiResponse<OrderStopBean>>createTyped(emitter -> {
            if (serverState != SERVER_STATE_IDLE) {
                MatchApi.stopOrder()
                        .observeOn(scheduler)
                        .subscribe(response -> {
                            setServerState(SERVER_STATE_IDLE);
                            emitter.onSuccess(response);
                        }, error -> {
                            // As in cancelMatch, the state is reset and an empty success is
                            // returned even when the server call fails.
                            setServerState(SERVER_STATE_IDLE);
                            emitter.onSuccess(ApiResponse.empty());
                        });
            } else {
                emitter.onError(new Throwable(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_match_server_state_error)));
            }
        }).subscribeOn(scheduler);
    }

    @SuppressLint("CheckResult")
    public Single2<ApiResponse<AgreeBean>> acceptOrder(long orderId) {
        return Single2.create(emitter -> {
            // The pending order is dropped only if it is the one being accepted, so a different,
            // newer order stays. The emitted TRUE only triggers the flatMap, which makes the
            // actual request.
            if (orderReceivedData != null && orderReceivedData.getOrderId() == orderId) {
                orderReceivedData = null;
            }
            emitter.onSuccess(Boolean.TRUE);
        }).flatMap(o -> MatchApi.agreeMatch(orderId))
                .subscribeOn(scheduler);
    }

    public Single2<ApiResponse<RefuseBean>> refuseOrder(long orderId) {
        return Single2.create(emitter -> {
            // Same as acceptOrder, except that the request refuses the order.
            if (orderReceivedData != null && orderReceivedData.getOrderId() == orderId) {
                orderReceivedData = null;
            }
            emitter.onSuccess(Boolean.TRUE);
        }).flatMap(o -> MatchApi.refuseMatch(orderId))
                .subscribeOn(scheduler);
    }

    public Single2<LogsBean> getOrderLogs(@Nullable Long lastId, int pageSize) {
        return MatchApi.getLogs(lastId, pageSize);
    }

    public Single2<ConfigBean> getMatchConfig() {
        return MatchApi.getConfig();
    }

    public @MatchStateDef int getMatchState() {
        return matchState;
    }

    public Single2<MatchOrderSettings> getOrderInfo() {
        // Both requests run together; zip waits for both and fails if either fails, and the pair
        // travels as an Object[] that is cast back below.
        return Single2
                .zip(
                        MatchApi.getOrderInfo(),
                        GiftManager.getInstance().fetchShopConfig(),
                        (orderInfo, shopConfig) -> new Object[]{orderInfo, shopConfig}
                )
                .map(os -> {
                    OrderInfoBean orderInfoBean = (OrderInfoBean) os[0];
                    ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean configBean =
                            (ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean) os[1];

                    MatchOrderSettings server = new MatchOrderSettings();
                    server.setGiftNum(orderInfoBean.getGiftNum());
                    server.setRange(orderInfoBean.getRange());
                    server.setIsReceiving(orderInfoBean.getIsReceiving());
                    server.setAcceptNewUser(orderInfoBean.getAcceptNewUser());

                    ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean.GiftBean gift =
                            configBean.getGiftById(orderInfoBean.getGiftId());
                    // The order's gift id must exist in the shop config; otherwise the whole
                    // Single fails with the gift-config message.
                    if (gift == null) {
                        throw new Error(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_gift_config_failed));
                    }
                    server.setGift(gift);

                    return server;
                });
    }

    public Single2<UserRecommendBean> getRecommendedUsers() {
        return VoiceRoomApi.getUserRecommend();
    }

    public @Nullable RoomMatchOrderReceivedNotify.RoomMatchOrderReceivedData getOrderReceivedData() {
        return orderReceivedData;
    }

    public @ServerStateDef int getServerState() {
        return serverState;
    }

    @SuppressLint("CheckResult")
    public Single2<Boolean> joinRoom(boolean isServer) {
        return Single2.<RoomMatchSuccessNotify.RoomMatchSuccessData>createTyped(emitter -> {
                    // Without isServer the caller must be MATCHED, and any other state is reset to
                    // IDLE before the join fails. With isServer, matchState is not checked.
                    if (!isServer && matchState != STATE_MATCHED) {
                        setMatchState(STATE_IDLE);
                        emitter.onError(new Exception(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_join_room_failed)));
                        return;
                    }
                    // The payload is read and cleared in one step, so each success message allows
                    // one join; a second call finds null and fails.
                    RoomMatchSuccessNotify.RoomMatchSuccessData data = matchSuccessData;
                    matchSuccessData = null;
                    if (data == null) {
                        if (!isServer) {
                            setMatchState(STATE_IDLE);
                        }
                        emitter.onError(new Exception(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_join_room_failed)));
                    } else {
                        emitter.onSuccess(data);
                    }
                })
                .subscribeOn(scheduler)
                .flatMap(data -> RoomMatchManager.getInstance().enterMatchedRoom(isServer, data))
                .map(aBoolean -> {
                    // Whether entering the room succeeds or fails, the non-server side returns to
                    // IDLE; the server side's state is left alone.
                    if (!isServer) {
                        setMatchState(STATE_IDLE);
                    }
                    return aBoolean;
                })
                .doOnError(throwable -> {
                    if (!isServer) {
                        setMatchState(STATE_IDLE);
                    }
                });
    }

    public final void setMatchState(@MatchStateDef int state) {
        // Setting the same state again posts nothing, so listeners see only real transitions.
        if (matchState == state) {
            return;
        }
        matchState = state;
        // The event carries matchSuccessData as it is at this moment, which is why onResult stores
        // the payload before calling this with MATCHED.
        getEventBus().post(new MatchStateEvent(matchState, matchSuccessData));
    }

    public final void setServerState(@ServerStateDef int state) {
        if (serverState == state) {
            return;
        }
        serverState = state;
        getEventBus().post(new StateHolder(serverState));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResult(int type, TopicMessage topicMessage) {
        // Message handling runs on the single scheduler; the empty handlers ignore both completion
        // and any error the block signals.
        Observable2.create(e -> {
            switch (type) {
                // match succeeded
                case 5000: {
                    RoomMatchSuccessNotify notify = new Gson().fromJson(topicMessage.getMessage(), RoomMatchSuccessNotify.class);
                    matchSuccessData = notify.getData();
                    // Only a MATCHING state becomes MATCHED. In any other state the data is still
                    // stored, and the parsed notification is posted instead.
                    if (matchState == STATE_MATCHING) {
                        setMatchState(STATE_MATCHED);
                    } else {
                        getEventBus().post(notify);
                    }
                    break;
                }

                case 5001: {
                    // Drops the stored payload and returns a MATCHED state to IDLE; idle and
                    // matching states are left as they are.
                    matchSuccessData = null;
                    switch (matchState) {
                        case STATE_IDLE:
                        case STATE_MATCHING:
                            break;

                        case STATE_MATCHED:
                            setMatchState(STATE_IDLE);
                            break;

                        default:
                            throw new Error("Wrong match state: " + matchState);
                    }
                    break;
                }

                // order received
                case 5002: {
                    RoomMatchOrderReceivedNotify notify = new Gson().fromJson(topicMessage.getMessage(), RoomMatchOrderReceivedNotify.class);
                    orderReceivedData = notify.getData();
                    // The order has to be stored first, because startOrderTimer reads its id and
                    // end time and would fail on null.
                    startOrderTimer();
                    getEventBus().post(notify);
                    break;
                }
            }
            e.onComplete();
        })
                .subscribeOn(scheduler)
                .subscribe(() -> {
                }, throwable -> {
                });
    }

    public final void startOrderTimer() {
        // Any earlier timer is cancelled, so a new order replaces the previous expiry instead of
        // adding a second one.
        cancelOrderTimer();

        // The id is captured now so that, when the timer fires, it clears the pending order only
        // if it is still this one. The delay is end time minus current time in ms: with end 10000
        // and now 7000, it fires after 3000 ms.
        long orderId = orderReceivedData.getOrderId();
        orderTimerDisposable = Observable2.timer(orderReceivedData.getEndTime() - AppConfigHolder.getInstance().getCurrentTime(), TimeUnit.MILLISECONDS)
                .subscribeOn(scheduler)
                .subscribe(() -> {
                    if (orderReceivedData != null && orderReceivedData.getOrderId() == orderId) {
                        orderReceivedData = null;
                    }
                });
    }

    public final void cancelOrderTimer() {
        // Disposes the timer only if it is still live, and forgets the handle in either case.
        if (orderTimerDisposable != null) {
            if (!orderTimerDisposable.isDisposed()) {
                orderTimerDisposable.dispose();
            }
            orderTimerDisposable = null;
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe
    public void onLogin(LoginEvent loginEvent) {
        getOrderInfo()
                .observeOn(scheduler)
                .subscribe(info -> {
                    // After login the server state follows the server's isReceiving flag; if the
                    // request fails, the state is left unchanged.
                    if (info.getIsReceiving()) {
                        setServerState(SERVER_STATE_ACTIVE);
                    } else {
                        setServerState(SERVER_STATE_IDLE);
                    }
                }, throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    @Subscribe
    public void onLogout(StatusResult statusResult) {
        Observable2.create(e -> {
            // Logout resets both states, posting events for any that change, and forgets the
            // stored match and order payloads.
            setMatchState(STATE_IDLE);
            setServerState(SERVER_STATE_IDLE);
            matchSuccessData = null;
            orderReceivedData = null;
            e.onComplete();
        }).subscribeOn(scheduler)
                .subscribe(() -> {
                }, throwable -> {
                });
    }
}
