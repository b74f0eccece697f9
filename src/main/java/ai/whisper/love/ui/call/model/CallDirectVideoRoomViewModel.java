/*
 * Turns the current call and room state into the observable flags of a direct video call screen,
 * and plays a looping call sound while the call waits. refreshView first reads CallManager's
 * state. State 0 hands off to AppContext's room state and room detail, and state 1 shows the
 * waiting layout. The constructor fills the flags once and then registers on CallManager's event
 * bus, so each StateHolder2 event re-runs refreshView on the main thread; onCleared stops the
 * sound and unregisters. startRingtone and stopRingtone share soundId, where 0 means nothing is
 * playing. observeRoomReady uses the same call state to choose between hanging up and cancelling.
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
import com.tormeria.AppContext;
import com.tormeria.CallManager;
import com.tormeria.CommonUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.SoundPlayer;
import com.tormeria.StateHolder2;
import com.tormeria.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CallDirectVideoRoomViewModel extends CallVideoRoomViewModel {

    /**
     * Name of the private SharedPreferences file that startRingtone reads to decide whether the
     * call sound may play.
     */
    public static final String SOUND_PREFS_NAME = "CallSound";

    /**
     * Boolean key in that preferences file; a missing key reads as true, so the sound plays unless
     * the flag was stored as false.
     */
    public static final String FLAG_KEY = "flag";

    /**
     * Id that SoundPlayer.playResource returned for the call sound, or 0 when none is tracked;
     * startRingtone checks it so repeated refreshes keep a single loop, and stopRingtone checks it
     * so stopping twice does nothing.
     */
    public int soundId;

    /**
     * Read only in room state 2 before the other side joins: true starts the call sound there and
     * false stops it; call state 1 and room state 1 always start it.
     */
    public final boolean playRingtone;

    // 2 marks a recommended call
    public final int callMode;

    /**
     * refreshView runs before the event bus registration, so the flags already hold the current
     * state when the first StateHolder2 event can reach this object.
     */
    public CallDirectVideoRoomViewModel(TUser user, boolean playRingtone, int callMode) {
        super(user);
        this.playRingtone = playRingtone;
        this.callMode = callMode;
        refreshView();
        CallManager.getInstance().getEventBus().register(this);
    }

    /**
     * Plays only when the preference flag allows it and soundId is 0, so calling this on every
     * refresh never stacks a second sound; a false flag leaves soundId at 0 and the call stays
     * silent.
     */
    public final void startRingtone() {
        SharedPreferences flag = com.blankj.utilcode.util.Utils.getApp().getSharedPreferences(SOUND_PREFS_NAME, Context.MODE_PRIVATE);
        if (flag.getBoolean(FLAG_KEY, true) && soundId == 0) {
            soundId = ServiceLocator.getInstance(SoundPlayer.class).playResource(R.raw.app_sound_call_direct_bg, true);
        }
    }

    /**
     * Resetting soundId to 0 after stop lets a later startRingtone play again; with nothing
     * tracked it returns at once, so terminal branches can call it freely.
     */
    public final void stopRingtone() {
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }
    }

    /**
     * Returns the Single2 that ends the call, chosen by CallManager's state: 0 hangs up through
     * AppContext, 1 cancels the outgoing call and refreshes the view after success, and any other
     * value logs and returns an error Single2 without acting.
     */
    @Override
    public Single2<Boolean> observeRoomReady() {

        int state = CallManager.getInstance().getState();
        switch (state) {
            case 0: {

                Single2<Boolean> result = AppContext.getInstance().hangUp();

                return result;
            }
            case 1: {

                // observeOn comes before doOnSuccess so refreshView, which updates the screen
                // flags, runs on the main thread once the cancel succeeds.
                Single2<Boolean> result = CallManager.getInstance().cancelCall()
                        .observeOn(SchedulerProvider.mainThread()).doOnSuccess(l -> refreshView());
                return result;
            }

            default: {
                CommonUtils.logMessage("Wrong state: " + state);
                // The error carries the same text as the log line; for example, state 5 yields
                // "Wrong state: 5".
                return Single2.error(new Throwable("Wrong state: " + state));
            }
        }
    }

    /**
     * Rebuilds the flags from the current state on each call, so it can be re-run on any event. It
     * stops the timer first, and only room state 2 with a known start time starts it again, so
     * every other path leaves the timer stopped.
     */
    @Override
    public void refreshView() {

        stopTimer();

        int state = CallManager.getInstance().getState();
        switch (state) {
            case 0: {

                // The room state is consulted only when CallManager reports state 0; in call state
                // 1 the room is not read.
                int roomState = AppContext.getInstance().getState();

                // Room states 2 and 3 read start time, join and video readiness from this detail;
                // room states 0 and 1 never touch it.
                CallRoomDetail roomInfo = AppContext.getInstance().getRoomDetail();

                switch (roomState) {
                    // Room state 0 stops the sound and posts true to finishEvent; no other flag is
                    // changed.
                    case 0: {

                        stopRingtone();
                        finishEvent.postValue(true);
                        break;
                    }
                    // Room state 1 shows the waiting flag set with the sound started and remote
                    // video off; unlike call state 1 it sets price to 1 instead of 0.
                    case 1: {

                        startRingtone();

                        {
                            videoOpen.update(true);
                        }

                        {
                            micOn.update(true);
                        }

                        {
                            // callMode 2 shows the recommend-joining text; any other mode shows
                            // the room-waiting text. The same choice repeats in each waiting
                            // branch below.
                            if (callMode == 2) {
                                tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_recommend_joining));
                            } else {
                                tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                            }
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
                            remoteVideoReady.update(false);
                        }

                        {
                            otherJoined.update(true);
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

                        {
                            ready.update(false);
                        }

                        {
                            price.update(1);
                        }

                        {
                            connected.update(false);
                        }

                        {
                            otherOn.update(false);
                        }

                        {
                            speaking.update(false);
                        }

                        break;
                    }
                    case 2: {

                        // Duration is the current time minus the start time; for example, a start
                        // time of 1000 and a current time of 61000 give 60000. The timer then
                        // keeps it moving. With no start time, cameraOn is false and duration
                        // stays 0.
                        Long startTime = roomInfo.getStartTime();
                        if (startTime != null) {

                            cameraOn.update(true);
                            duration.update(AppConfigHolder.getInstance().getCurrentTime() - startTime);
                            startTimer();
                        } else {

                            cameraOn.update(false);
                            duration.update(0L);
                        }

                        otherJoined.update(true);

                        // isOtherJoined chooses between the in-call flag set and the waiting flag
                        // set; otherJoined itself is set true either way.
                        boolean bothReady = roomInfo.isOtherJoined();

                        if (bothReady) {
                            stopRingtone();
                            videoOpen.update(false);
                            micOn.update(false);
                            tips.update(null);
                            joinedRoom.update(true);
                            callEnded.update(true);
                            roomReadyState.update(true);
                            ringingState.update(true);
                            ready.update(true);
                            price.update(1);

                            {
                                TUser self = SelfUserManager.getInstance().getSelfUser();
                                // True only when a self user exists and its getGender() returns 0;
                                // a null self user gives false.
                                connected.update(self != null && self.getGender() == 0);
                            }

                            // isOtherOn is read only when it is known. When it is known, otherOn and
                            // speaking are always opposite. When it is unknown, both are false.
                            if (AppContext.getInstance().hasOtherState()) {
                                boolean prior = AppContext.getInstance().isOtherOn();

                                if (prior) {
                                    otherOn.update(true);
                                    speaking.update(false);
                                } else {
                                    otherOn.update(false);
                                    speaking.update(true);
                                }
                            } else {
                                otherOn.update(false);
                                speaking.update(false);
                            }
                        } else {
                            // The sound follows playRingtone only here, while room state 2 still
                            // waits for the other side.
                            if (playRingtone) {
                                startRingtone();
                            } else {
                                stopRingtone();
                            }

                            {
                                micOn.update(true);
                            }

                            {
                                videoOpen.update(true);
                            }

                            {
                                if (callMode == 2) {
                                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_recommend_joining));
                                } else {
                                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                                }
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

                            {
                                ready.update(false);
                            }

                            {
                                // Price is 0 while room state 2 waits and 1 once the other side
                                // has joined.
                                price.update(0);
                            }

                            {
                                connected.update(false);
                            }

                            {
                                otherOn.update(false);
                            }

                            {
                                speaking.update(false);
                            }
                        }

                        // Runs after both branches, so remoteVideoReady always mirrors the room
                        // detail in room state 2.
                        remoteVideoReady.update(roomInfo.isRemoteVideoReady());
                        break;
                    }
                    // Room state 3 copies room state 2 with three differences: it always stops the
                    // sound, it never starts the timer, and it picks the flag set by isChatEnded
                    // instead of isOtherJoined.
                    case 3: {

                        stopRingtone();

                        Long startTime = roomInfo.getStartTime();
                        if (startTime != null) {

                            cameraOn.update(true);
                            // Computed once with no timer, so the shown duration stays fixed until
                            // the next refreshView.
                            duration.update(AppConfigHolder.getInstance().getCurrentTime() - startTime);
                        } else {

                            cameraOn.update(false);
                            duration.update(0L);
                        }

                        otherJoined.update(true);

                        boolean chatEnded = roomInfo.isChatEnded();

                        // A true chatEnded gives the same in-call flag set that room state 2 uses
                        // after the other side joins, including the connected and otherOn/speaking
                        // rules.
                        if (chatEnded) {
                            videoOpen.update(false);
                            micOn.update(false);
                            tips.update(null);
                            joinedRoom.update(true);
                            callEnded.update(true);
                            roomReadyState.update(true);
                            ringingState.update(true);
                            ready.update(true);
                            price.update(1);

                            {
                                TUser self = SelfUserManager.getInstance().getSelfUser();
                                connected.update(self != null && self.getGender() == 0);
                            }

                            if (AppContext.getInstance().hasOtherState()) {
                                boolean prior = AppContext.getInstance().isOtherOn();

                                if (prior) {
                                    otherOn.update(true);
                                    speaking.update(false);
                                } else {
                                    otherOn.update(false);
                                    speaking.update(true);
                                }
                            } else {
                                otherOn.update(false);
                                speaking.update(false);
                            }
                        } else {
                            {
                                videoOpen.update(true);
                            }

                            {
                                micOn.update(true);
                            }

                            {
                                if (callMode == 2) {
                                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_recommend_joining));
                                } else {
                                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                                }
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

                            {
                                ready.update(false);
                            }

                            {
                                price.update(0);
                            }

                            {
                                connected.update(false);
                            }

                            {
                                otherOn.update(false);
                            }

                            {
                                speaking.update(false);
                            }
                        }

                        remoteVideoReady.update(roomInfo.isRemoteVideoReady());
                        break;
                    }
                    // An unknown room state only logs; the timer stopped at the top stays stopped
                    // and the flags keep their previous values.
                    default: {
                        CommonUtils.logMessage("Wrong state: " + roomState);
                    }
                }

                break;
            }
            // Call state 1 starts the sound and shows the waiting layout without reading any room
            // detail; price is 0 and remote video is not ready.
            case 1: {

                startRingtone();

                {
                    videoOpen.update(true);
                }

                {
                    micOn.update(true);
                }

                {
                    if (callMode == 2) {
                        tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_recommend_joining));
                    } else {
                        tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));
                    }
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
                    remoteVideoReady.update(false);
                }

                {
                    otherJoined.update(true);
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

                {
                    ready.update(false);
                }

                {
                    price.update(0);
                }

                {
                    connected.update(false);
                }

                {
                    otherOn.update(false);
                }

                {
                    speaking.update(false);
                }

                break;
            }
            // An unknown call state only logs; the flags and the sound are left as they were.
            default: {
                CommonUtils.logMessage("Wrong state: " + state);
            }
        }
    }

    /**
     * Stops the sound and unregisters from CallManager's bus, which pairs with the constructor's
     * register, so no handler runs after the view model is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();

        stopRingtone();
        CallManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * Passes the direct-refused string to show; the flags and the sound are not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoCallRefused(MoLiaoCallRefusedNotify event) {

        String msg = com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_direct_refused);
        show(msg);
    }

    /**
     * The StateHolder2 payload is not read; any such event on CallManager's bus triggers a full
     * refreshView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoCallStateChanged(StateHolder2 state) {

        refreshView();
    }

    /**
     * callMode 2 shows the recommend-refused text; any other mode shows the direct-refused text.
     * No flags change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoMQTTCallTimeout(MoLiaoMQTTCallTimeoutNotify event) {

        if (callMode == 2) {
            show(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_recommend_refused));
        } else {
            show(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_direct_refused));
        }
    }
}
