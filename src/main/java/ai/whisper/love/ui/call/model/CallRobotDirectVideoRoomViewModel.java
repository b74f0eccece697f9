/*
 * Drives a video call screen through two phases. While MoLiaoCallManager holds match info it shows
 * a waiting layout; after that, refreshView maps AppContext's numeric state and room detail onto
 * the inherited observable fields. A background sound plays while waiting and stops once the other
 * side joins, in states 0 and 3, or when the view model is cleared, and bgSoundId records whether
 * one is active. A call-success notification on MoLiaoCallManager's event bus stores otherUser,
 * which then becomes the target of gift sends and the side swapped for robotUser when gift events
 * are replayed. The constructor registers on that bus and onCleared unregisters, so the two must
 * stay paired.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.MoLiaoCallSuccessNotify;

import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.CallRoomDetail;
import com.tormeria.CommonUtils;
import com.tormeria.AppConfigHolder;
import com.tormeria.AppContext;
import com.tormeria.GiftSendEvent;
import com.tormeria.MatchInfo;
import com.tormeria.MoLiaoCallManager;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.Single2;
import com.tormeria.SoundPlayer;
import com.tormeria.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CallRobotDirectVideoRoomViewModel extends CallVideoRoomViewModel {

    /**
     * Zero means no background sound is playing; any other value is the id SoundPlayer.play
     * returned, which is needed to stop that sound.
     */
    public int bgSoundId;
    /**
     * Null until a call-success notification arrives; while it is null, gift sends fail and gift
     * replay is skipped.
     */
    @Nullable
    public TUser otherUser;

    public CallRobotDirectVideoRoomViewModel(TUser user) {
        super(user);
        // Adds MoLiaoCallManager's bus to the MoLiaoManager registration already made by the base
        // constructor, so this object listens on two buses.
        MoLiaoCallManager.getInstance().getEventBus().register(this);
    }

    private void startBgMusic() {
        // The zero check keeps repeated waiting refreshes from starting a second sound on top of
        // the one already playing.
        if (bgSoundId == 0) {
            bgSoundId = ServiceLocator.getInstance(SoundPlayer.class)
                    .play(R.raw.app_sound_call_direct_bg, true);
        }
    }

    private void stopBgMusic() {
        if (bgSoundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class)
                    .stop(bgSoundId);
            // Resetting to zero lets a later startBgMusic play again and makes a repeated stop do
            // nothing.
            bgSoundId = 0;
        }
    }

    @Override
    public Single2<Boolean> observeRoomReady() {
        // With match info present, the match is cancelled and the view is refreshed on the main
        // thread once the cancel stream emits; without it, the call is hung up through AppContext.
        if (MoLiaoCallManager.getInstance().getMatchInfo() != null) {
            return MoLiaoCallManager.getInstance().cancelMatch()
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnNext(ignored -> refreshView());
        } else {
            return AppContext.getInstance().hangUp();
        }
    }

    @Override
    public void refreshView() {
        stopTimer();
        final MatchInfo matchInfo = MoLiaoCallManager.getInstance().getMatchInfo();
        // Match info takes precedence: while it exists, the call room state is never read.
        if (matchInfo != null) {
            // waiting for match result
            startBgMusic();

            videoOpen.update(true);
            micOn.update(true);
            tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

            cameraOn.update(false);
            duration.update(0L);
            joinedRoom.update(false);
            remoteVideoReady.update(false);
            // otherJoined is set to true in every non-closing branch of this method, the waiting
            // ones included.
            otherJoined.update(true);
            callEnded.update(false);
            roomReadyState.update(false);
            ringingState.update(false);
            ready.update(false);
            price.update(0);
            connected.update(false);
            otherOn.update(false);
            speaking.update(false);
        } else {
            // State and room detail are read once per refresh; the other-side flags further down
            // are read from AppContext at the moment they are checked.
            int state = AppContext.getInstance().getState();
            final CallRoomDetail roomInfo = AppContext.getInstance().getRoomDetail();
            switch (state) {
                case 0:
                    stopBgMusic();
                    // The sound is stopped before the close signal is posted, so none is left
                    // playing once this state is reached.
                    finishEvent.postValue(true);
                    break;

                case 1:
                    startBgMusic();
                    videoOpen.update(true);
                    micOn.update(true);
                    tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                    cameraOn.update(false);
                    duration.update(0L);
                    joinedRoom.update(false);
                    remoteVideoReady.update(false);
                    otherJoined.update(true);
                    callEnded.update(false);
                    roomReadyState.update(false);
                    ringingState.update(false);
                    ready.update(false);
                    price.update(0);
                    connected.update(false);
                    otherOn.update(false);
                    speaking.update(false);
                    break;

                case 2:
                    if (roomInfo.getStartTime() != null) {
                        cameraOn.update(true);
                        // Elapsed time is server time minus start time; a server time of 50000
                        // with a start of 20000 gives 30000.
                        long time = AppConfigHolder.getInstance().getServerTime() - roomInfo.getStartTime();
                        duration.update(time);
                        // Only this path restarts the timer that stopTimer halted at the top of
                        // the method.
                        startTimer();
                    } else {
                        cameraOn.update(false);
                        duration.update(0L);
                    }
                    otherJoined.update(true);

                    if (roomInfo.isOtherJoined()) {
                        // Once the other side has joined, the waiting sound stops and the layout
                        // flips: the waiting flags turn off, the ready and joined flags turn on,
                        // and price becomes 1.
                        stopBgMusic();

                        videoOpen.update(false);
                        micOn.update(false);
                        tips.update(null);

                        joinedRoom.update(true);
                        callEnded.update(true);
                        roomReadyState.update(true);
                        ringingState.update(true);
                        ready.update(true);
                        price.update(1);

                        TUser self = SelfUserManager.getInstance().getSelfUser();
                        // connected is true only when a self user exists and its gender value is
                        // 0; a missing self user gives false.
                        boolean result = self != null && (self.getGender() == 0);
                        connected.update(result);

                        // Three outcomes: no other-side state sets both flags false, other on sets
                        // otherOn true and speaking false, and other off sets the reverse.
                        if (AppContext.getInstance().hasOtherState()) {
                            if (AppContext.getInstance().isOtherOn()) {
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
                        // Still waiting in state 2 keeps the background sound going; the guard in
                        // startBgMusic keeps it to a single sound.
                        startBgMusic();

                        micOn.update(true);
                        videoOpen.update(true);
                        tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                        joinedRoom.update(false);
                        callEnded.update(false);
                        roomReadyState.update(false);
                        ringingState.update(false);
                        ready.update(false);
                        price.update(0);
                        connected.update(false);
                        otherOn.update(false);
                        speaking.update(false);
                    }
                    // Remote video readiness is copied from the room detail whether or not the
                    // other side has joined.
                    remoteVideoReady.update(roomInfo.isRemoteVideoReady());
                    break;

                case 3:
                    // State 3 silences the sound up front and, unlike state 2, neither restarts it
                    // in the waiting branch nor starts the timer.
                    stopBgMusic();
                    if (roomInfo.getStartTime() != null) {
                        cameraOn.update(true);
                        long time = AppConfigHolder.getInstance().getServerTime() - roomInfo.getStartTime();
                        duration.update(time);
                    } else {
                        cameraOn.update(false);
                        duration.update(0L);
                    }
                    otherJoined.update(true);

                    if (roomInfo.isOtherJoined()) {
                        videoOpen.update(false);
                        micOn.update(false);
                        tips.update(null);

                        joinedRoom.update(true);
                        callEnded.update(true);
                        roomReadyState.update(true);
                        ringingState.update(true);
                        ready.update(true);
                        price.update(1);

                        TUser self = SelfUserManager.getInstance().getSelfUser();
                        boolean result = self != null && (self.getGender() == 0);
                        connected.update(result);

                        if (AppContext.getInstance().hasOtherState()) {
                            if (AppContext.getInstance().isOtherOn()) {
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
                        videoOpen.update(true);
                        micOn.update(true);
                        tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                        joinedRoom.update(false);
                        callEnded.update(false);
                        roomReadyState.update(false);
                        ringingState.update(false);
                        ready.update(false);
                        price.update(0);
                        connected.update(false);
                        otherOn.update(false);
                        speaking.update(false);
                    }
                    remoteVideoReady.update(roomInfo.isRemoteVideoReady());
                    break;

                default:
                    CommonUtils.logMessage("Wrong state: " + state);
                    break;
            }
        }
    }

    /**
     * Sends a bag gift to otherUser rather than robotUser; with no otherUser, the returned Single
     * fails with a localized not-joined message and no request is made.
     */
    @Override
    public Single2<GiftBagBean> sendGiftBag(long giftId, int number) {
        if (otherUser == null) {
            return Single2.error(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_other_not_join)));
        }
        return MoLiaoManager.getInstance().sendGiftFlow(otherUser.getUserId(), giftId, number, 1)
                .observeOn(SchedulerProvider.mainThread())
                .map(bean -> {
                    ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
                    // Vibrates for 100 ms when the returned lottery value reaches the cached
                    // lucky-gift minimum; if no config is cached, there is no vibration.
                    if (configBean != null && bean.getLottery() >= configBean.getLuckyGiftMinLottery()) {
                        com.blankj.utilcode.util.VibrateUtils.vibrate(100L);
                    }
                    return bean;
                });
    }

    /**
     * Same flow as sendGiftBag, but through MoLiaoManager.sendGiftShop, with the same null check
     * and vibration rule.
     */
    @Override
    public Single2<GiftShopBean> sendGiftShop(long giftId, int number, double price) {
        if (otherUser == null) {
            return Single2.error(new Exception(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_other_not_join)));
        }
        return MoLiaoManager.getInstance().sendGiftShop(otherUser.getUserId(), giftId, number, 1)
                .observeOn(SchedulerProvider.mainThread())
                .map(bean -> {
                    ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
                    if (configBean != null && bean.getLottery() >= configBean.getLuckyGiftMinLottery()) {
                        com.blankj.utilcode.util.VibrateUtils.vibrate(100L);
                    }
                    return bean;
                });
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Stops any sound still playing and drops the MoLiaoCallManager registration from the
        // constructor; super.onCleared has already dropped the MoLiaoManager one and paused
        // giftPlayer.
        stopBgMusic();
        MoLiaoCallManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallSuccess(MoLiaoCallSuccessNotify notify) {
        // Stores the matched user only; the screen reflects it on the next refreshView call, since
        // none is made here.
        otherUser = notify.getData().getUser();
    }

    @Override
    public void onVoiceRoomGiftSent(GiftSendEvent event) {
        // Gift events are ignored until otherUser is known, and also whenever there is no self
        // user.
        if (otherUser != null) {
            TUser us = SelfUserManager.getInstance().getSelfUser();
            if(us == null) {
                return;
            }
            long selfId = us.getUserId();
            // Accepts only gifts exchanged between self and otherUser, in either direction.
            if ((event.getData().getSender().getUserId() == selfId
                    && event.getData().getReceiver().getUserId() == otherUser.getUserId())
                    || (event.getData().getSender().getUserId() == otherUser.getUserId()
                    && event.getData().getReceiver().getUserId() == selfId)) {
                ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
                // A gift missing from the cached config, or any gift when no config is cached, is
                // not played.
                if (configBean != null && configBean.getGiftById(event.getData().getGift().getId()) != null) {
                    GiftSendEvent.Data builder = new GiftSendEvent.Data();
                    // The copy puts robotUser in place of otherUser on whichever side it appears,
                    // so the played event shows robotUser; the other data fields and the event
                    // type and time are copied unchanged.
                    if (event.getData().getSender().getUserId() == otherUser.getUserId()) {
                        builder.setSender(robotUser);
                        builder.setReceiver(event.getData().getReceiver());
                    } else {
                        builder.setSender(event.getData().getSender());
                        builder.setReceiver(robotUser);
                    }
                    builder.setGift(event.getData().getGift());
                    builder.setAmount(event.getData().getAmount());
                    builder.setPrice(event.getData().getPrice());
                    builder.setLottery(event.getData().getLottery());
                    builder.setSrcGift(event.getData().getSrcGift());
                    builder.setExtra(event.getData().getExtra());
                    builder.setMeta(event.getData().getMeta());

                    GiftSendEvent event2 = new GiftSendEvent();
                    event2.setType(event.getType());
                    event2.setTime(event.getTime());
                    event2.setData(builder);
                    // Only the rebuilt copy reaches giftPlayer, never the original event.
                    giftPlayer.onGiftEvent(event2);
                }
            }
        }
    }

}
