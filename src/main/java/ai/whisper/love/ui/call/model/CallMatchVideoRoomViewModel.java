/*
 * Turns AppContext's room state and room detail into the observable flags of a matched video call
 * screen. Unlike the direct models, it plays no sound and sets up no event bus subscription of its
 * own. Its constructor only passes the user to the superclass and does not call refreshView
 * itself. Each refreshView rebuilds the flags for room states 0 to 3, and observeRoomReady always
 * hangs up through AppContext.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;

import com.lychat.love.R;
import com.tormeria.CallRoomDetail;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppContext;
import com.tormeria.CommonUtils;
import com.tormeria.SelfUserManager;
import com.tormeria.Single2;

public class CallMatchVideoRoomViewModel extends CallVideoRoomViewModel {

    public CallMatchVideoRoomViewModel(TUser user) {
        super(user);
    }

    /**
     * Returns AppContext's hang-up Single2 whatever the room state, with no branching or refresh
     * after success.
     */
    @Override
    public Single2<Boolean> observeRoomReady() {

        Single2<Boolean> result = AppContext.getInstance().hangUp();

        return result;
    }

    /**
     * Stops the timer first; only room state 2 with a known start time starts it again, so every
     * other path leaves it stopped.
     */
    @Override
    public void refreshView() {

        stopTimer();

        int state = AppContext.getInstance().getState();

        // Read before the switch and used only by room states 2 and 3.
        CallRoomDetail roomInfo = AppContext.getInstance().getRoomDetail();

        switch (state) {
            // Room state 0 only posts true to finishEvent; no other flag changes.
            case 0: {

                finishEvent.postValue(true);
                break;
            }
            // Room state 1 shows the waiting flags with remote video not ready and price 0; the
            // tips text is always the room-waiting string here.
            case 1: {

                {
                    videoOpen.update(true);
                }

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
            case 2: {

                // Duration is the current time minus the start time; for example, 2000 and 12000
                // give 10000, and the timer keeps it moving. A null start time leaves cameraOn
                // false and duration 0.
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

                boolean bothJoined = roomInfo.isOtherJoined();

                // Once the other side has joined, state 2 switches to the in-call flag set.
                if (bothJoined) {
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
                        // True only when a self user exists and its getGender() returns 0; no self
                        // user gives false.
                        connected.update(self != null && self.getGender() == 0);
                    }

                    // When AppContext has the other side's state, otherOn and speaking take
                    // opposite values from isOtherOn; without it both are false.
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
                        micOn.update(true);
                    }

                    {
                        videoOpen.update(true);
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

                    {
                        ready.update(false);
                    }

                    {
                        // Price is 0 while waiting and 1 once the other side has joined.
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

                // Runs after both branches, so remoteVideoReady always reflects the room detail in
                // this state.
                remoteVideoReady.update(roomInfo.isRemoteVideoReady());
                break;
            }
            // Room state 3 matches room state 2 except that the timer is not started, so the
            // duration stays fixed until the next refresh.
            case 3: {

                Long startTime = roomInfo.getStartTime();
                if (startTime != null) {

                    cameraOn.update(true);
                    duration.update(AppConfigHolder.getInstance().getCurrentTime() - startTime);
                } else {

                    cameraOn.update(false);
                    duration.update(0L);
                }

                otherJoined.update(true);

                boolean bothJoined = roomInfo.isOtherJoined();

                if (bothJoined) {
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
            // An unknown room state only logs and leaves the flags as they were.
            default: {
                CommonUtils.logMessage("Wrong state: " + state);
            }
        }
    }
}
