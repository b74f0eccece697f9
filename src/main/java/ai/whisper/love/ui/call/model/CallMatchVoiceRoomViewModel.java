/*
 * Keeps a matched voice call screen in step with CallRoomManager. refreshView reads the manager's
 * numeric state and room detail and pushes the values into the inherited observable fields. State
 * 0 posts finishEvent, state 1 shows the waiting layout, and states 2 and 3 show elapsed time plus
 * either a joined or a waiting layout; any other value is only logged. observeRoomReady hands back
 * the manager's hangUp stream.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;

import com.lychat.love.R;
import com.tormeria.CallRoomDetail;
import com.tormeria.CommonUtils;
import com.tormeria.AppConfigHolder;
import com.tormeria.CallRoomManager;
import com.tormeria.Single2;

public class CallMatchVoiceRoomViewModel extends CallVoiceRoomViewModel {

    public CallMatchVoiceRoomViewModel(TUser user) {
        super(user);
    }

    /**
     * Returns CallRoomManager's hangUp stream as is, so subscribers get whatever Boolean that
     * stream emits.
     */
    @Override
    public Single2<Boolean> observeRoomReady() {
        return CallRoomManager.getInstance().hangUp();
    }

    @Override
    public void refreshView() {
        // Stopping first means the timer runs only after a refresh that ends in state 2 with a
        // known start time; every other path leaves it stopped.
        stopTimer();
        int state = CallRoomManager.getInstance().getState();
        final CallRoomDetail roomInfo = CallRoomManager.getInstance().getRoomDetail();
        switch (state) {
            case 0:
                // postValue, unlike setValue, lets this close signal be sent from a thread other
                // than the main one.
                finishEvent.postValue(true);
                break;

            case 1:
                micOn.update(true);
                tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                cameraOn.update(false);
                duration.update(0L);
                joinedRoom.update(false);
                speakingA.update(false);
                speakingB.update(true);
                callEnded.update(false);
                notEnoughMoneySignal.update(false);

                roomReadyState.update(false);
                ringingState.update(false);
                break;

            case 2:
                speakingB.update(true);
                if (roomInfo.getStartTime() != null) {
                    cameraOn.update(true);
                    // Elapsed time is server time minus the room's start time, in the same units;
                    // a server time of 90000 and a start of 30000 give 60000.
                    long time = AppConfigHolder.getInstance().getServerTime() - roomInfo.getStartTime();
                    duration.update(time);
                    startTimer();
                } else {
                    cameraOn.update(false);
                    duration.update(0L);
                }

                // The joined and waiting branches set the same fields to opposite values, and tips
                // is cleared only once the other side has joined.
                if (roomInfo.isOtherJoined()) {
                    micOn.update(false);
                    tips.update(null);

                    joinedRoom.update(true);
                    callEnded.update(true);
                    roomReadyState.update(true);
                    ringingState.update(true);
                } else {
                    micOn.update(true);
                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                    joinedRoom.update(false);
                    callEnded.update(false);
                    roomReadyState.update(false);
                    ringingState.update(false);
                }

                speakingA.update(roomInfo.isSpeaking());
                notEnoughMoneySignal.update(roomInfo.isBalanceLow());
                break;

            case 3:
                // Same mapping as state 2 except that no timer is restarted, so the duration stays
                // at the value computed here until the next refresh.
                speakingB.update(true);
                if (roomInfo.getStartTime() != null) {
                    cameraOn.update(true);
                    long time = AppConfigHolder.getInstance().getServerTime() - roomInfo.getStartTime();
                    duration.update(time);
                } else {
                    cameraOn.update(false);
                    duration.update(0L);
                }

                if (roomInfo.isOtherJoined()) {
                    micOn.update(false);
                    tips.update(null);

                    joinedRoom.update(true);
                    callEnded.update(true);
                    roomReadyState.update(true);
                    ringingState.update(true);
                } else {
                    micOn.update(true);
                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                    joinedRoom.update(false);
                    callEnded.update(false);
                    roomReadyState.update(false);
                    ringingState.update(false);
                }

                speakingA.update(roomInfo.isSpeaking());
                notEnoughMoneySignal.update(roomInfo.isBalanceLow());
                break;

            default:
                // An unknown state changes nothing on screen; every field keeps its last value.
                CommonUtils.logMessage("Wrong state: " + state);
                break;
        }
    }

}
