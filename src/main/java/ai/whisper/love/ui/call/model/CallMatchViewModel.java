/*
 * Drives a match-waiting screen: it mirrors the current MatchInfo into four flags and a looping
 * match sound, shows the self user's portrait, and navigates when a call succeeds. The constructor
 * fills the portrait and match flags, then registers on SelfUserManager's and MoLiaoCallManager's
 * event buses, and onCleared stops the sound and unregisters from both. Match state events re-run
 * applyMatchState, self user events refresh the portrait, and a match timeout raises timedOut
 * until resetTimeout clears it. startMatch and getMatchResult pass straight through to
 * MoLiaoCallManager's start and cancel calls.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.notify.MoLiaoCallSuccessNotify;
import ai.whisper.center.notify.MoLiaoMQTTMatchTimeoutNotify;
import ai.whisper.uisp.lifecycle.LifecycleToastViewModel;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.tormeria.CommonUtils;
import com.tormeria.GiftLiveData;
import com.tormeria.MatchInfo;
import com.tormeria.MoLiaoCallManager;
import com.tormeria.MoLiaoMatchStateChangedEvent;
import com.tormeria.Navigator;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.Single2;
import com.tormeria.SoundPlayer;
import com.tormeria.Subscribe;
import com.tormeria.UserHolder;
import com.tormeria.VideoModule;

import org.greenrobot.eventbus.ThreadMode;

public class CallMatchViewModel extends LifecycleToastViewModel {

    /**
     * Passed to startMatch and used on call success: 1 opens the voice room, 2 the video room.
     */
    public final int matchType;

    public final GiftLiveData<Boolean> matching;

    public final GiftLiveData<String> portrait;

    public final GiftLiveData<Boolean> matchReady;

    public final GiftLiveData<Boolean> matchEnded;

    public final GiftLiveData<Boolean> matchFound;

    public final GiftLiveData<Boolean> timedOut;
    /**
     * Id of the playing match sound, or 0 when none; startMatchSound and stopMatchSound guard on
     * it so at most one loop is tracked.
     */
    public int soundId;

    /**
     * The flags are created before anything updates them, and both registrations come last, so
     * event handlers never see uninitialised fields.
     */
    public CallMatchViewModel(int matchType) {
        matching = new GiftLiveData<>();
        portrait = new GiftLiveData<>();
        matchReady = new GiftLiveData<>();
        matchEnded = new GiftLiveData<>();
        matchFound = new GiftLiveData<>();
        timedOut = new GiftLiveData<>();
        this.matchType = matchType;
        TUser self = SelfUserManager.getInstance().getSelfUser();
        // A missing self user gives a null portrait instead of failing.
        portrait.update(self == null ? null : self.getPortrait());
        applyMatchState(MoLiaoCallManager.getInstance().getMatchInfo());
        SelfUserManager.getInstance().getEventBus().register(this);
        MoLiaoCallManager.getInstance().getEventBus().register(this);
    }

    /**
     * Despite the getter name, this returns MoLiaoCallManager's cancelMatch Single2 and changes no
     * flag itself.
     */
    public Single2<Boolean> getMatchResult() {
        return MoLiaoCallManager.getInstance().cancelMatch();
    }

    public LiveData<String> getPortrait() {
        return portrait;
    }

    public LiveData<Boolean> getMatching() {
        return matching;
    }

    public LiveData<Boolean> getMatchFound() {
        return matchFound;
    }

    public LiveData<Boolean> getMatchReady() {
        return matchReady;
    }

    public LiveData<Boolean> getMatchEnded() {
        return matchEnded;
    }

    public LiveData<Boolean> getTimedOut() {
        return timedOut;
    }

    /**
     * Clears the flag that onMoLiaoMQTTMatchTimeout sets, so the next timeout can be observed as a
     * new true.
     */
    public void resetTimeout() {

        timedOut.update(false);
    }

    /**
     * Does nothing if a sound is already tracked, or if the asset path is null or empty; in that
     * case soundId stays 0.
     */
    public final void startMatchSound() {
        if (soundId == 0) {
            String path = ServiceLocator.getInstance(VideoModule.class)
                    .getAssetPath("sounds/call_match_bg.wav");
            if (!TextUtils.isEmpty(path)) {
                soundId = ServiceLocator.getInstance(SoundPlayer.class).playFile(path, true);
            }
        }
    }

    @Override
    public void onCleared() {
        // Stopping the sound and unregistering from both buses pairs with the constructor's two
        // registrations.
        super.onCleared();

        stopMatchSound();
        SelfUserManager.getInstance().getEventBus().unregister(this);
        MoLiaoCallManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoCallSuccess(MoLiaoCallSuccessNotify event) {

        // matchType 1 opens the voice room and 2 opens the video room. Any other value only logs
        // and navigates nowhere.
        switch (matchType) {
            case 1: {
                // The user comes from the success event's data; the remaining arguments are always
                // 0, 0 and false.
                Navigator.getInstance()
                        .openVoiceCallRoom(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), event.getData().getUser(), 0, 0, false);
                break;
            }
            case 2: {
                Navigator.getInstance()
                        .openVideoCallRoom(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), event.getData().getUser(), 0, 0, false);
                break;
            }
            default: {
                CommonUtils.logMessage("Wrong type: " + matchType);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoMQTTMatchTimeout(MoLiaoMQTTMatchTimeoutNotify event) {

        // Stays true until resetTimeout runs.
        timedOut.update(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onMoLiaoMatchStateChanged(MoLiaoMatchStateChangedEvent event) {

        // The event payload is not read; the current MatchInfo is fetched again from
        // MoLiaoCallManager.
        applyMatchState(MoLiaoCallManager.getInstance().getMatchInfo());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onSelfUserInfoChanged(UserHolder selfUserHolder) {

        // A null user in the holder clears the portrait to null.
        TUser self = selfUserHolder.getUser();
        if (self != null) {
            portrait.update(self.getPortrait());
        } else {
            portrait.update(null);
        }
    }

    /**
     * Starts a match of this view model's matchType and returns MoLiaoCallManager's result without
     * touching the flags.
     */
    public Single2<Boolean> startMatch() {
        return MoLiaoCallManager.getInstance().startMatch(matchType);
    }

    public final void stopMatchSound() {
        if (soundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class).stop(soundId);
            soundId = 0;
        }
    }

    /**
     * Non-null info sets matchReady and matchFound true, sets matching and matchEnded false, and
     * starts the sound; null reverses all four and stops the sound. matching and matchFound are
     * therefore always opposite.
     */
    public final void applyMatchState(@Nullable MatchInfo info) {
        if (info != null) {
            matching.update(false);
            matchReady.update(true);
            matchEnded.update(false);
            matchFound.update(true);
            startMatchSound();
        } else {
            matching.update(true);
            matchReady.update(false);
            matchEnded.update(true);
            matchFound.update(false);
            stopMatchSound();
        }
    }
}
