package com.tormeria;

import ai.whisper.center.notify.MoLiaoMQTTRecommendVideoCallNotify;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the recommended video call the server offers (push 1001008) until the user takes it up or
 * declines it; every change of that state is posted as MoLiaoRecommendVideoCallStateChangedEvent.
 */
public class RecommendVideoCallService extends BaseManager implements ResultCallback {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PENDING = 1;

    public static volatile RecommendVideoCallService instance;

    public int state = STATE_IDLE;
    @Nullable
    public MoLiaoMQTTRecommendVideoCallNotify.Data pendingCall;

    public static RecommendVideoCallService getInstance() {
        if (instance == null) {
            synchronized (RecommendVideoCallService.class) {
                if (instance == null) {
                    instance = new RecommendVideoCallService();
                }
            }
        }
        return instance;
    }

    public RecommendVideoCallService() {
        UserSessionManager2.getInstance().addHandler(this);
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    @Nullable
    public MoLiaoMQTTRecommendVideoCallNotify.Data getPendingCall() {
        return pendingCall;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onResult(int type, TopicMessage topicResults) {
        if (type == 1001008) {
            MoLiaoMQTTRecommendVideoCallNotify notify =
                    new Gson().fromJson(topicResults.getMessage(), MoLiaoMQTTRecommendVideoCallNotify.class);
            dispatchOrder(notify.getData());
        }
    }

    /**
     * Keeps the offered call as the pending one; while the app is in the background it is also
     * shown as a notification.
     */
    public void dispatchOrder(MoLiaoMQTTRecommendVideoCallNotify.Data data) {
        if (data == null) {
            return;
        }
        pendingCall = data;
        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            NotificationHelper.getInstance().notifyRecommendVideoCall(data);
        }
        // Posted even when a call was already pending, so the dialog shows the new one.
        state = STATE_PENDING;
        getEventBus().post(new MoLiaoRecommendVideoCallStateChangedEvent(STATE_PENDING));
    }

    /** Calls the recommended user through the server (chat/call/apply/video). */
    public Single2<Boolean> acceptCall(long notifyId) {
        MoLiaoMQTTRecommendVideoCallNotify.Data data = pendingCall;
        if (data == null || data.getNotifyId() != notifyId) {
            return Single2.error(new Throwable("No recommended call: " + notifyId));
        }
        return CallManager.getInstance().startCallByNotify(notifyId, data.getUser().getUserId())
                .observeOn(SchedulerProvider.mainThread())
                .map(result -> {
                    clear(notifyId);
                    return result;
                });
    }

    /** Declines the recommended call (chat/call/cancel/video). */
    public Single2<Boolean> rejectCall(long notifyId) {
        return CallApi.cancelVideo(notifyId)
                .observeOn(SchedulerProvider.mainThread())
                .map(response -> {
                    clear(notifyId);
                    return Boolean.TRUE;
                });
    }

    public void clear(long notifyId) {
        if (pendingCall != null && pendingCall.getNotifyId() == notifyId) {
            pendingCall = null;
            setState(STATE_IDLE);
        }
    }

    public void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        getEventBus().post(new MoLiaoRecommendVideoCallStateChangedEvent(newState));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        pendingCall = null;
        setState(STATE_IDLE);
    }
}
