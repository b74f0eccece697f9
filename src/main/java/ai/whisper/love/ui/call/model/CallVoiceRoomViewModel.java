/*
 * Holds the observable state of a one-to-one voice call screen and mirrors the session held by
 * CallRoomManager. The constructor fills the portrait, avatar and show name from the peer, calls
 * the subclass's refreshView and registers on CallRoomManager's event bus. Notices arriving there
 * either close the room with a message, fire ready, or trigger refreshView. switchMicState and
 * switchCameraState flip the current audio or video state and redraw on the main thread, with
 * their subscriptions kept in disposables until onCleared. A count-up timer drives duration in the
 * same way as the video model.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoCallConsumerNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallConsumerWillNotEnoughMoneyNotify;
import ai.whisper.center.notify.MoLiaoCallCountStartedNotify;
import ai.whisper.center.notify.MoLiaoCallOtherCloseRoomNotify;
import ai.whisper.center.notify.MoLiaoCallOtherJoinRoomFailedNotify;

import android.os.CountDownTimer;

import com.lychat.love.R;
import com.tormeria.CallRoomDetail;
import com.tormeria.CallRoomManager;
import com.tormeria.CompositeDisposable2;
import com.tormeria.GiftLiveData;
import com.tormeria.MoLiaoCallVoiceRoomOtherJoinedEvent;
import com.tormeria.PhotoState;
import com.tormeria.SchedulerProvider;
import com.tormeria.Single2;
import com.tormeria.SingleLiveEvent;
import com.tormeria.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class CallVoiceRoomViewModel extends CallRoomViewModel {
    /**
     * Holds every mic and camera subscription so onCleared can cancel the pending ones together.
     */
    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    public GiftLiveData<String> portrait, avatar, showName;
    public GiftLiveData<Boolean> micOn, speakingA, speakingB;
    public GiftLiveData<String> tips;
    public GiftLiveData<Boolean> cameraOn;
    public GiftLiveData<Boolean> callEnded, notEnoughMoneySignal;
    public GiftLiveData<Long> duration;
    public GiftLiveData<Boolean> joinedRoom;
    /**
     * Null whenever no count is running; only startTimer creates it and only stopTimer clears it.
     */
    public CountDownTimer timer;
    public long baseDuration;
    /**
     * One-shot event; in this class it is posted only by the will-not-enough-money handler, for
     * role 0.
     */
    public SingleLiveEvent<Void> ready;

    public GiftLiveData<Boolean> getCallEnded() {
        return callEnded;
    }

    public GiftLiveData<Boolean> getCameraOn() {
        return cameraOn;
    }
    public GiftLiveData<Boolean> getMicOn() {
        return micOn;
    }

    public GiftLiveData<Boolean> getNotEnoughMoneySignal() {
        return notEnoughMoneySignal;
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

    public SingleLiveEvent<Void> getReady() {
        return ready;
    }

    public CallVoiceRoomViewModel(TUser remotePeer) {
        super(remotePeer);
        // Both portrait and avatar are set from the peer's portrait. Like every LiveData here they
        // come from initialize(), which must have run before this line.
        portrait.set(remotePeer.getPortrait());
        avatar.set(remotePeer.getPortrait());
        showName.set(remotePeer.getShowName());
        refreshView();
        // Registered after the initial values are set; onCleared unregisters from this same
        // CallRoomManager bus.
        CallRoomManager.getInstance().getEventBus().register(this);
    }

    public GiftLiveData<String> getAvatar() {
        return avatar;
    }

    public GiftLiveData<String> getPortrait() {
        return portrait;
    }

    public GiftLiveData<Boolean> getSpeakingA() {
        return speakingA;
    }

    public GiftLiveData<Boolean> getSpeakingB() {
        return speakingB;
    }

    public void startTimer() {
        // Cancelling any running timer first keeps a single writer on duration.
        stopTimer();
        Long value = duration.get();
        // A duration never set starts from 0, otherwise counting resumes from the value already
        // shown.
        baseDuration = value == null ? 0 : value;
        // counts up once per second from the duration already shown
        timer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The difference is elapsed milliseconds, so with baseDuration 0, a tick about 2 s
                // after start sets duration to roughly 2000.
                duration.set(baseDuration + (Long.MAX_VALUE - millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    public GiftLiveData<Boolean> getJoinedRoom() {
        return joinedRoom;
    }

    public void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    public abstract Single2<Boolean> observeRoomReady();

    public void switchMicState() {
        // Unmuted audio is paused and muted audio is resumed; the result comes back on the main
        // thread so refreshView can redraw from the new detail.
        if (!CallRoomManager.getInstance().getRoomDetail().isAudioMuted()) {
            disposables.add(CallRoomManager.getInstance().pauseAudio().observeOn(SchedulerProvider.mainThread()).subscribe(b -> refreshView(), this::handleError));
        } else {
            disposables.add(CallRoomManager.getInstance().resumeAudio().observeOn(SchedulerProvider.mainThread()).subscribe(b -> refreshView(), this::handleError));
        }
    }

    public void switchCameraState() {
        // Same flip for video: enabled video is stopped, disabled video is started, then the view
        // is redrawn on the main thread.
        if (CallRoomManager.getInstance().getRoomDetail().isVideoEnabled()) {
            disposables.add(CallRoomManager.getInstance().stopVideo().observeOn(SchedulerProvider.mainThread()).subscribe(b -> refreshView(), this::handleError));
        } else {
            disposables.add(CallRoomManager.getInstance().startVideo().observeOn(SchedulerProvider.mainThread()).subscribe(b -> refreshView(), this::handleError));
        }
    }
    @Override
    public void initialize() {
        super.initialize();
        // Every LiveData is created here, so none of them can be used before initialize() has run.
        portrait = new GiftLiveData<>();
        avatar = new GiftLiveData<>();
        showName = new GiftLiveData<>();
        micOn = new GiftLiveData<>();
        tips = new GiftLiveData<>();
        cameraOn = new GiftLiveData<>();
        duration = new GiftLiveData<>();
        joinedRoom = new GiftLiveData<>();
        speakingA = new GiftLiveData<>();
        speakingB = new GiftLiveData<>();
        callEnded = new GiftLiveData<>();
        notEnoughMoneySignal = new GiftLiveData<>();
        ready = new SingleLiveEvent<>();
    }

    public abstract void refreshView();

    @Override
    public void onCleared() {
        super.onCleared();
        // Teardown order: stop the count, cancel the subscriptions, then leave the event bus.
        stopTimer();
        disposables.dispose();
        CallRoomManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallConsumerNotEnoughMoney(MoLiaoCallConsumerNotEnoughMoneyNotify notify) {
        CallRoomDetail detail = CallRoomManager.getInstance().getRoomDetail();
        if (null != detail) {
            // Role 0 gets the own-balance message and any other role gets the other-party message;
            // with no room detail nothing is closed.
            if (detail.getRole() == 0) {
                closeWithMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_not_enough_money));
            } else {
                closeWithMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_other_not_enough_money));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallConsumerWillNotEnoughMoney(MoLiaoCallConsumerWillNotEnoughMoneyNotify notify) {
        CallRoomDetail detail = CallRoomManager.getInstance().getRoomDetail();
        // Only role 0 is notified; other roles and a missing detail produce no event.
        if (null != detail && detail.getRole() == 0) {
            ready.postValue(null);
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
    public void onMoLiaoCallVoiceRoomOtherJoined(MoLiaoCallVoiceRoomOtherJoinedEvent event) {
        refreshView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallVoiceRoomStateChanged(PhotoState event) {
        refreshView();
    }
}
