/*
 * Holds the observable state of a one-to-one video call screen and keeps it in step with the call
 * session reached through AppContext. The constructor fills the peer's name and portrait, calls
 * the subclass's refreshView and registers on AppContext's event bus. Notices and room events
 * arrive on that bus on the main thread; each one either calls closeWithMessage with a text or
 * asks the subclass to redraw. UI actions run asynchronous AppContext calls whose subscriptions
 * collect in disposables, and every one except subscribeState ends in refreshView on success. A
 * count-up timer feeds duration, and onCleared tears down the timer, the delayed reset, the
 * subscriptions, the session and the bus registration, in that order.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoCallConsumerNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallConsumerWillNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallOtherJoinRoomFailedNotify;
import ai.whisper.center.notify.MoLiaoCallRoomPornNotify;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.lychat.love.R;
import com.tormeria.AppContext;
import com.tormeria.AppSchedulers;
import com.tormeria.CallRoomDetail;
import com.tormeria.CompositeDisposable2;
import com.tormeria.GiftLiveData;
import com.tormeria.MoLiaoCallVideoRoomFirstRemoteVideoDecodedEvent;
import com.tormeria.MoLiaoCallVideoRoomOtherJoinedEvent;
import com.tormeria.MoLiaoCallVideoRoomStateChangedEvent;
import com.tormeria.SchedulerProvider;
import com.tormeria.Single2;
import com.tormeria.SingleLiveEvent;
import com.tormeria.StringUtils5;
import com.tormeria.Subscribe;
import com.tormeria.VoiceSdkAgora;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public abstract class CallVideoRoomViewModel extends CallRoomViewModel {
    /**
     * Collects every subscription this model starts, so onCleared can cancel any that are still
     * pending with one dispose call.
     */
    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomStatus {
    }

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = STATE_IDLE + 1;
    public GiftLiveData<String> portrait, showName;// 头像
    public GiftLiveData<Boolean> videoOpen;
    public GiftLiveData<Boolean> micOn;
    public GiftLiveData<String> tips;
    public GiftLiveData<Boolean> cameraOn;
    public GiftLiveData<Long> duration;
    public GiftLiveData<Boolean> joinedRoom;

    public GiftLiveData<Boolean> ready;
    public GiftLiveData<Integer> price;
    public GiftLiveData<Boolean> remoteVideoReady;
    public GiftLiveData<Boolean> enabled;
    public GiftLiveData<Boolean> connected;
    public GiftLiveData<Boolean> otherOn;
    public GiftLiveData<Boolean> speaking;
    public GiftLiveData<Boolean> otherJoined;
    public GiftLiveData<Boolean> callEnded;
    public SingleLiveEvent<Void> notEnoughMoneySignal;
    /**
     * Null whenever no count is running; only startTimer creates it and only stopTimer clears it.
     */
    public CountDownTimer timer;
    /**
     * Snapshot of duration taken when the timer starts, so a restarted timer adds new elapsed time
     * to what was already shown instead of starting again at zero.
     */
    public long baseDuration;
    /**
     * Created lazily by the first porn notice with a positive releaseTime and reused after that;
     * it stays null if no such notice arrives.
     */
    private ScheduledExecutorService releaseExecutor;

    public CallVideoRoomViewModel(TUser remotePeer) {
        super(remotePeer);
        // The LiveData fields are only created in initialize(), so initialize must already have
        // run by this point or these set calls would hit null.
        showName.set(remotePeer.getShowName());
        portrait.set(remotePeer.getPortrait());
        // refreshView is the subclass's override, and it runs here before the subclass's own
        // constructor body, so it sees only the state that has been set so far.
        refreshView();
        // Registration comes last, so no bus handler can run before the name and portrait are set;
        // onCleared unregisters from the same bus.
        AppContext.getInstance().getEventBus().register(this);
    }

    public GiftLiveData<String> getPortrait() {
        return portrait;
    }

    public GiftLiveData<Boolean> getReady() {
        return ready;
    }

    public GiftLiveData<Integer> getPrice2() {
        return price;
    }

    public GiftLiveData<Boolean> getRemoteVideoReady() {
        return remoteVideoReady;
    }

    public GiftLiveData<Boolean> getEnabled() {
        return enabled;
    }

    public GiftLiveData<Boolean> getSpeaking() {
        return speaking;
    }

    public GiftLiveData<Boolean> getOtherOn() {
        return otherOn;
    }

    public GiftLiveData<Boolean> getOtherJoined() {
        return otherJoined;
    }

    public GiftLiveData<Boolean> getConnected() {
        return connected;
    }

    public GiftLiveData<Boolean> getVideoOpen() {
        return videoOpen;
    }

    public GiftLiveData<Boolean> getJoinedRoom() {
        return joinedRoom;
    }

    public GiftLiveData<Boolean> getCallEnded() {
        return callEnded;
    }

    public GiftLiveData<Boolean> getCameraOn() {
        return cameraOn;
    }

    public GiftLiveData<Boolean> getMicOn() {
        return micOn;
    }

    public GiftLiveData<String> getShowName() {
        return showName;
    }

    public GiftLiveData<Long> getDuration() {
        return duration;
    }

    public GiftLiveData<String> getTips() {
        return tips;
    }

    public SingleLiveEvent<Void> getNotEnoughMoneySignal() {
        return notEnoughMoneySignal;
    }

    public void startTimer() {
        // Cancelling first means a second startTimer call never leaves two timers writing duration
        // at once.
        stopTimer();
        Long value = duration.get();
        // A duration that was never set counts from 0.
        baseDuration = value == null ? 0 : value;
        // counts up once per second from the duration already shown
        timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished starts at Long.MAX_VALUE and falls, so the difference is the
                // elapsed milliseconds; with baseDuration 5000, a tick about 3 s in sets duration
                // to roughly 8000.
                duration.set(baseDuration + (Long.MAX_VALUE - millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public void startMonitoring() {
        // After enable() succeeds, otherOn, speaking and enabled are all set to true together;
        // resetCallState is the counterpart that sets the same three flags to false after
        // disable().
        disposables.add(AppContext.getInstance().enable().subscribe(b -> {
            otherOn.set(true);
            speaking.set(true);
            enabled.set(true);
            refreshView();
        }, this::handleError));
    }

    public void subscribeState() {
        // The success value is dropped and only errors reach handleError; keeping the subscription
        // in disposables lets onCleared cancel it.
        disposables.add(AppContext.getInstance().checkState().subscribe(AppSchedulers.emptyConsumer(), this::handleError));
    }

    public void refreshCallState() {
        CallRoomDetail detail = AppContext.getInstance().getRoomDetail();
        // With no session detail there is nothing to flip, so the call does nothing.
        if (null == detail) {
            return;
        }
        // Flips the audio state: an unmuted session gets switchOff and a muted one gets switchOn.
        // The result is moved to the main thread before refreshView runs.
        if (!detail.isAudioMuted()) {
            disposables.add(AppContext.getInstance().switchOff().observeOn(SchedulerProvider.mainThread()).subscribe(b -> refreshView(), this::handleError));
        } else {
            disposables.add(AppContext.getInstance().switchOn().observeOn(SchedulerProvider.mainThread()).subscribe(b -> refreshView(), this::handleError));
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        portrait = new GiftLiveData<>();
        videoOpen = new GiftLiveData<>();
        showName = new GiftLiveData<>();
        micOn = new GiftLiveData<>();
        tips = new GiftLiveData<>();
        cameraOn = new GiftLiveData<>();
        duration = new GiftLiveData<>();
        joinedRoom = new GiftLiveData<>();
        remoteVideoReady = new GiftLiveData<>();
        otherJoined = new GiftLiveData<>();
        callEnded = new GiftLiveData<>();
        notEnoughMoneySignal = new SingleLiveEvent<>();
        ready = new GiftLiveData<>();
        price = new GiftLiveData<>();
        // Starting at false gives toggleEnabled a value to unbox before anything else sets
        // enabled.
        enabled = new GiftLiveData<>(false);
        connected = new GiftLiveData<>();
        otherOn = new GiftLiveData<>();
        speaking = new GiftLiveData<>();
    }

    public void toggleEnabled() {
        // enabled changes only in the success callback, so a failed call leaves it as it was, and
        // two quick calls both read the old value and issue the same request.
        boolean value = enabled.get();
        if (value) {
            disposables.add(AppContext.getInstance().disable().subscribe(b -> {
                enabled.set(false);
                refreshView();
            }, this::handleError));
        } else {
            disposables.add(AppContext.getInstance().enable().subscribe(b -> {
                enabled.set(true);
                refreshView();
            }, this::handleError));
        }
    }

    public abstract Single2<Boolean> observeRoomReady();

    /** Turns the capture to the other camera (front or back). */
    public void switchCamera() {
        VoiceSdkAgora.getInstance().switchCamera2();
    }

    public void refreshOnUpdate() {
        disposables.add(AppContext.getInstance().update().subscribe(b -> refreshView(), this::handleError));
    }

    public void initRenderer(Activity activity, ViewGroup localContainer, ViewGroup remoteContainer, ViewOutlineProvider viewOutlineProvider) {
        // The activity, both containers and the outline provider are handed over before
        // startRender is called.
        AppContext.getInstance().setupRenderer(activity, localContainer, remoteContainer, viewOutlineProvider);
        AppContext.getInstance().startRender();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Teardown order: stop the count, drop the pending reset, cancel the subscriptions,
        // release the session, then leave the event bus.
        stopTimer();
        if (null != releaseExecutor) {
            // shutdownNow discards any resetCallState that is still scheduled, so it cannot run
            // after the model is cleared.
            releaseExecutor.shutdownNow();
        }
        disposables.dispose();
        AppContext.getInstance().release();
        AppContext.getInstance().getEventBus().unregister(this);
    }

    public abstract void refreshView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallConsumerNotEnoughMoney(MoLiaoCallConsumerNotEnoughMoneyNotify notify) {
        CallRoomDetail detail = AppContext.getInstance().getRoomDetail();
        if (null != detail) {
            // Role 0 gets the own-balance message and any other role gets the other-party message;
            // with no room detail the room is not closed here.
            if (detail.getRole() == 0) {
                closeWithMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_not_enough_money));
            } else {
                closeWithMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_other_not_enough_money));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallConsumerWillNotEnoughMoney(MoLiaoCallConsumerWillNotEnoughMoneyNotify notify) {
        CallRoomDetail detail = AppContext.getInstance().getRoomDetail();
        // Only role 0 is warned ahead of time; other roles and a missing detail get nothing.
        if (null != detail && detail.getRole() == 0) {
            // The event carries no payload (Void), so null is the value posted.
            notEnoughMoneySignal.postValue(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallCountStarted(MoLiaoCallCountStartedNotify notify) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallOtherCloseRoom(MoLiaoCallOtherCloseRoomNotify notify) {
        closeWithMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_other_close_room));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallOtherJoinRoomFailed(MoLiaoCallOtherJoinRoomFailedNotify notify) {
        closeWithMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_other_join_room_failed));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallRoomPorn(MoLiaoCallRoomPornNotify notify) {
        MoLiaoCallRoomPornNotify.MoLiaoCallRoomPornData data = notify.getData();
        String tips = null;
        // Text from the server, when it is non-empty, replaces the built-in message in both
        // branches below.
        if (null != data && !StringUtils5.isEmpty(data.getTips())) {
            tips = data.getTips();
        }
        // Only an explicit TRUE kill takes this branch; null data or a null kill falls to the
        // other branch with the tips message and no monitoring or reset.
        if (null != data && Boolean.TRUE.equals(data.getKill())) {
            closeWithMessage(null == tips ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_porn) : tips);
        } else {
            closeWithMessage(null == tips ? com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_porn_tips) : tips);
            // Monitoring restarts unless release is explicitly TRUE; a null release counts as not
            // released.
            if (null != data && !Boolean.TRUE.equals(data.getRelease())) {
                startMonitoring();
            }
            // releaseTime is in seconds, so 30 runs resetCallState 30 s later on the
            // executor's thread, not the main thread.
            if (null != data && null != data.getReleaseTime() && data.getReleaseTime() > 0) {
                // One single-thread executor serves every notice, so two notices with releaseTime
                // 30 and 10 schedule two separate resets on the same thread.
                if (null == releaseExecutor) {
                    releaseExecutor = Executors.newSingleThreadScheduledExecutor();
                }
                releaseExecutor.schedule(this::resetCallState, data.getReleaseTime(), TimeUnit.SECONDS);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallVideoRoomFirstRemoteVideoDecoded(MoLiaoCallVideoRoomFirstRemoteVideoDecodedEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallVideoRoomOtherJoined(MoLiaoCallVideoRoomOtherJoinedEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallVideoRoomStateChange(MoLiaoCallVideoRoomStateChangedEvent event) {
        refreshView();
    }

    public void hangUp() {
        AppContext.getInstance().hangUp();
    }

    public void resetCallState() {
        // Inverse of startMonitoring: after disable() succeeds, otherOn, speaking and enabled are
        // all set to false and the view is redrawn.
        disposables.add(AppContext.getInstance().disable().subscribe(b -> {
            otherOn.set(false);
            speaking.set(false);
            enabled.set(false);
            refreshView();
        }, this::handleError));
    }
}
