/*
 * Turns call and room state into the observable flags of a direct voice call screen, and plays a
 * looping call sound while the call waits. refreshView reads CallManager's state first. State 0
 * hands off to CallRoomManager's room state and room detail, and state 1 shows the waiting layout.
 * speakingA and notEnoughMoneySignal come from the room detail in room states 2 and 3, while
 * speakingB is set true on every path that sets flags. The constructor fills the flags once before
 * registering on CallManager's event bus; onCleared stops the sound and unregisters.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoCallRefusedNotify;
import ai.whisper.center.notify.MoLiaoMQTTCallTimeoutNotify;

import android.content.Context;
import android.content.SharedPreferences;

import com.lychat.love.R;
import com.tormeria.CallRoomDetail;
import com.tormeria.AppConfigHolder;
import com.tormeria.CallManager;
import com.tormeria.CallRoomManager;
import com.tormeria.CommonUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.SoundPlayer;
import com.tormeria.StateHolder2;
import com.tormeria.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CallDirectVoiceRoomViewModel extends CallVoiceRoomViewModel {

    /**
     * Private SharedPreferences file that holds the call-sound flag read by startRingtone.
     */
    public static final String SOUND_PREFS_NAME = "CallSound";

    /**
     * Boolean key in that file; when it is absent, the sound is allowed.
     */
    public static final String FLAG_KEY = "flag";

    /**
     * Id of the playing call sound, or 0 when none; startRingtone and stopRingtone use it to keep
     * exactly one loop at most.
     */
    public int soundId;

    /**
     * Used only in room state 2 before the other side joins; elsewhere the sound is started or
     * stopped regardless of it.
     */
    public final boolean playRingtone;

    /**
     * refreshView runs before registration, so the flags hold the current state before any bus
     * event can arrive.
     */
    public CallDirectVoiceRoomViewModel(TUser user, boolean playRingtone) {
        super(user);
        this.playRingtone = playRingtone;
        refreshView();
        CallManager.getInstance().getEventBus().register(this);
    }

    /**
     * Starts the sound only when the preference flag is true or missing and no sound is tracked,
     * so repeated refreshes never start a second loop.
     */
    private void startRingtone() {
        SharedPreferences flag = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(SOUND_PREFS_NAME, Context.MODE_PRIVATE);
        if (flag.getBoolean(FLAG_KEY, true) && soundId == 0) {
            soundId = ServiceLocator.getInstance(SoundPlayer.class).playResource(R.raw.app_sound_call_direct_bg, true);
        }
    }

    /**
     * A no-op when soundId is 0; otherwise it stops the sound and resets the id so it can be
     * started again later.
     */
    private void stopRingtone() {
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }
    }

    /**
     * Chooses the ending action by CallManager's state: 0 hangs up through CallRoomManager, 1
     * cancels the call and then refreshes on the main thread, and any other state logs and returns
     * an error Single2.
     */
    @Override
    public Single2<Boolean> observeRoomReady() {

        int state = CallManager.getInstance().getState();
        switch (state) {
            case 0: {

                // In call state 0 the room hang-up goes through CallRoomManager, the same manager
                // refreshView reads room state from.
                Single2<Boolean> result = CallRoomManager.getInstance().hangUp();
                return result;
            }
            case 1: {

                Single2<Boolean> result = CallManager.getInstance().cancelCall()
                        .observeOn(SchedulerProvider.mainThread()).doOnSuccess(l -> refreshView());
                return result;
            }

            default: {
                CommonUtils.logMessage("Wrong state: " + state);
                return Single2.error(new Throwable("Wrong state: " + state));
            }
        }
    }

    /**
     * Stops the timer first on every call; only room state 2 with a known start time restarts it.
     */
    @Override
    public void refreshView() {

        stopTimer();

        int state = CallManager.getInstance().getState();
        switch (state) {
            case 0: {

                // Room state and room detail are read only in call state 0; room states 2 and 3
                // use the detail for start time, join status, speaking and balance.
                int roomState = CallRoomManager.getInstance().getState();
                CallRoomDetail roomInfo = CallRoomManager.getInstance().getRoomDetail();
                switch (roomState) {
                    // Room state 0 stops the sound and posts true to finishEvent, leaving all
                    // other flags untouched.
                    case 0: {

                        stopRingtone();
                        finishEvent.postValue(true);
                        break;
                    }
                    // Room state 1 plays the sound and shows the waiting flags, with speakingA
                    // false and speakingB true.
                    case 1: {

                        startRingtone();

                        {
                            micOn.update(true);
                        }

                        {
                            tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                        }

                        {
                            cameraOn.update(false);
                        }

                        {
                            duration.update(0L);
                        }

                        {
                            joinedRoom.update(false);
                        }

                        {
                            speakingA.update(false);
                        }

                        {
                            speakingB.update(true);
                        }

                        {
                            callEnded.update(false);
                        }

                        {
                            notEnoughMoneySignal.update(false);
                        }

                        {
                            roomReadyState.update(false);
                        }

                        {
                            ringingState.update(false);
                        }

                        break;
                    }
                    case 2: {

                        {
                            speakingB.update(true);
                        }

                        // Duration is the current time minus the start time, e.g. 5000 and 35000
                        // give 30000, and the timer keeps it advancing; a null start time leaves
                        // cameraOn false and duration 0.
                        Long startTime = roomInfo.getStartTime();
                        if (startTime != null) {

                            cameraOn.update(true);
                            duration.update(AppConfigHolder.getInstance().getCurrentTime() - startTime);
                            startTimer();
                        } else {

                            cameraOn.update(false);
                            duration.update(0L);
                        }

                        boolean otherJoined = roomInfo.isOtherJoined();

                        // Once the other side has joined, the ringtone stops and the in-call
                        // controls are shown.
                        if (otherJoined) {
                            stopRingtone();

                            {
                                micOn.update(false);
                            }

                            tips.update(null);

                            {
                                joinedRoom.update(true);
                            }

                            {
                                callEnded.update(true);
                            }

                            {
                                roomReadyState.update(true);
                            }

                            {
                                ringingState.update(true);
                            }
                        } else {
                            // playRingtone decides the sound only while the other side has not
                            // joined in room state 2.
                            if (playRingtone) {
                                startRingtone();
                            } else {
                                stopRingtone();
                            }

                            {
                                micOn.update(true);
                            }

                            {
                                tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                            }

                            {
                                joinedRoom.update(false);
                            }

                            {
                                callEnded.update(false);
                            }

                            {
                                roomReadyState.update(false);
                            }

                            {
                                ringingState.update(false);
                            }
                        }

                        // speakingA and the low-balance signal come from the room details in both
                        // branches, so they stay current whether or not the other side joined.
                        boolean speaking = roomInfo.isSpeaking();
                        speakingA.update(speaking);
                        notEnoughMoneySignal.update(roomInfo.isBalanceLow());
                        break;
                    }
                    // Room state 3 always stops the sound and sets duration once without a timer;
                    // the flag sets and the speaking and balance reads match room state 2.
                    case 3: {

                        stopRingtone();

                        {
                            speakingB.update(true);
                        }

                        Long startTime = roomInfo.getStartTime();
                        if (startTime != null) {

                            cameraOn.update(true);
                            duration.update(AppConfigHolder.getInstance().getCurrentTime() - startTime);
                        } else {

                            cameraOn.update(false);
                            duration.update(0L);
                        }

                        boolean otherJoined = roomInfo.isOtherJoined();

                        // Chooses the in-call or the waiting flag set exactly as room state 2
                        // does, but never plays sound in either branch.
                        if (otherJoined) {
                            {
                                micOn.update(false);
                            }

                            tips.update(null);

                            {
                                joinedRoom.update(true);
                            }

                            {
                                callEnded.update(true);
                            }

                            {
                                roomReadyState.update(true);
                            }

                            {
                                ringingState.update(true);
                            }
                        } else {
                            {
                                micOn.update(true);
                            }

                            {
                                tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                            }

                            {
                                joinedRoom.update(false);
                            }

                            {
                                callEnded.update(false);
                            }

                            {
                                roomReadyState.update(false);
                            }

                            {
                                ringingState.update(false);
                            }
                        }

                        boolean speaking = roomInfo.isSpeaking();
                        speakingA.update(speaking);
                        notEnoughMoneySignal.update(roomInfo.isBalanceLow());
                        break;
                    }
                    // An unknown room state only logs; the flags and the sound stay as they were.
                    default: {
                        CommonUtils.logMessage("Wrong state: " + roomState);
                    }
                }

                break;
            }
            // Call state 1 starts the sound and shows the waiting flags without reading any room
            // detail; notEnoughMoneySignal is cleared here.
            case 1: {

                startRingtone();

                {
                    micOn.update(true);
                }

                {
                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                }

                {
                    cameraOn.update(false);
                }

                {
                    duration.update(0L);
                }

                {
                    joinedRoom.update(false);
                }

                {
                    speakingA.update(false);
                }

                {
                    speakingB.update(true);
                }

                {
                    callEnded.update(false);
                }

                {
                    notEnoughMoneySignal.update(false);
                }

                {
                    roomReadyState.update(false);
                }

                {
                    ringingState.update(false);
                }

                break;
            }
            // An unknown call state only logs; no flag changes.
            default: {
                CommonUtils.logMessage("Wrong state: " + state);
            }
        }
    }

    /**
     * Unregistering pairs with the constructor's register, so no handler runs after clearing;
     * stopping the sound first means no loop outlives the screen.
     */
    @Override
    public void onCleared() {
        super.onCleared();

        stopRingtone();
        CallManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoCallRefused(MoLiaoCallRefusedNotify event) {

        String msg = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_direct_refused);
        show(msg);
    }

    /**
     * Any StateHolder2 event triggers a full refreshView; the payload itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoCallStateChanged(StateHolder2 state) {

        refreshView();
    }

    /**
     * A timeout shows the same direct-refused text as a refusal; the flags are left to the next
     * state event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoMQTTCallTimeout(MoLiaoMQTTCallTimeoutNotify event) {

        String msg = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_direct_refused);
        show(msg);
    }
}
