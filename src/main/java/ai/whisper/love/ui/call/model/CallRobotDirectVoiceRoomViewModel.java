/*
 * Drives a voice call screen that first waits on a MoLiaoCallManager match and then follows
 * CallRoomManager's numeric call state, pushing values into the inherited observable fields on
 * each refreshView. A background sound plays during the waiting phases and is stopped when the
 * other side joins, in states 0 and 3, and in onCleared; bgSoundId tracks whether one is active. A
 * call-success notification stores otherUser and refreshes the view at once. Gift sends then
 * target otherUser, and gift events between self and otherUser are replayed with robotUser in
 * otherUser's place. Registration on MoLiaoCallManager's bus in the constructor is undone in
 * onCleared.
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
import com.tormeria.CallRoomManager;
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

public class CallRobotDirectVoiceRoomViewModel extends CallVoiceRoomViewModel {

    /**
     * Non-zero while a background sound is active; it holds the id SoundPlayer.play returned, so
     * stopBgMusic can stop that sound.
     */
    public int bgSoundId;
    /**
     * Stays null until onMoLiaoCallSuccess runs; while it is null, gift sends fail and gift replay
     * is skipped.
     */
    @Nullable
    public TUser otherUser;

    public CallRobotDirectVoiceRoomViewModel(TUser user) {
        super(user);
        MoLiaoCallManager.getInstance().getEventBus().register(this);
    }

    private void startBgMusic() {
        // This guard keeps repeated waiting refreshes from stacking sounds.
        if (bgSoundId == 0) {
            bgSoundId = ServiceLocator.getInstance(SoundPlayer.class)
                    .play(R.raw.app_sound_call_direct_bg, true);
        }
    }

    private void stopBgMusic() {
        if (bgSoundId != 0) {
            ServiceLocator.getInstance(SoundPlayer.class)
                    .stop(bgSoundId);
            // Back to zero, so the next start is allowed and a second stop does nothing.
            bgSoundId = 0;
        }
    }

    @Override
    public Single2<Boolean> observeRoomReady() {
        // Cancelling a pending match refreshes the view on the main thread once the cancel stream
        // emits; with no pending match, the call is hung up through CallRoomManager.
        if (MoLiaoCallManager.getInstance().getMatchInfo() != null) {
            return MoLiaoCallManager.getInstance().cancelMatch()
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnNext(ignored -> refreshView());
        } else {
            return CallRoomManager.getInstance().hangUp();
        }

    }

    @Override
    public void refreshView() {
        // Halts any running timer; only state 2 with a known start time starts it again below.
        stopTimer();
        final MatchInfo matchInfo = MoLiaoCallManager.getInstance().getMatchInfo();
        // While a match is pending, the call room state is not consulted.
        if (matchInfo != null) {
            // waiting for match result
            startBgMusic();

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
        } else {
            int state = CallRoomManager.getInstance().getState();
            final CallRoomDetail roomInfo = CallRoomManager.getInstance().getRoomDetail();
            switch (state) {
                case 0:
                    stopBgMusic();
                    // The sound stops before the close signal is posted.
                    finishEvent.postValue(true);
                    break;

                case 1:
                    startBgMusic();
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
                        // Elapsed time is server time minus start time; for example, 125000 minus
                        // 5000 gives 120000 in the same units.
                        long time = AppConfigHolder.getInstance().getServerTime() - roomInfo.getStartTime();
                        duration.update(time);
                        startTimer();
                    } else {
                        cameraOn.update(false);
                        duration.update(0L);
                    }

                    // Joined ends the waiting sound and clears tips; not joined keeps or restarts
                    // the sound and shows the waiting tip.
                    if (roomInfo.isOtherJoined()) {
                        stopBgMusic();
                        micOn.update(false);
                        tips.update(null);

                        joinedRoom.update(true);
                        callEnded.update(true);
                        roomReadyState.update(true);
                        ringingState.update(true);
                    } else {
                        startBgMusic();
                        micOn.update(true);
                        tips.update(com.blankj.utilcode.util.Utils.getApp().getString(R.string.app_call_room_waiting));

                        joinedRoom.update(false);
                        callEnded.update(false);
                        roomReadyState.update(false);
                        ringingState.update(false);
                    }

                    // The speaking and low-balance flags come straight from the room detail in
                    // both the joined and the waiting case.
                    speakingA.update(roomInfo.isSpeaking());
                    notEnoughMoneySignal.update(roomInfo.isBalanceLow());
                    break;

                case 3:
                    // State 3 silences the sound first and never restarts it or the timer, so the
                    // duration freezes at the value computed here.
                    stopBgMusic();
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
                    CommonUtils.logMessage("Wrong state: " + state);
                    break;
            }
        }
    }

    /**
     * Gifts go to otherUser; before a call-success notification, the Single fails with the
     * localized not-joined message and nothing is sent.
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
                    // A 100 ms vibration fires when the lottery value meets the lucky-gift minimum
                    // from the cached config.
                    if (configBean != null && bean.getLottery() >= configBean.getLuckyGiftMinLottery()) {
                        com.blankj.utilcode.util.VibrateUtils.vibrate(100L);
                    }
                    return bean;
                });
    }

    /**
     * Mirrors sendGiftBag through MoLiaoManager.sendGiftShop, with the same null check and
     * vibration rule.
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
        // super.onCleared drops the MoLiaoManager registration and pauses giftPlayer; this method
        // adds stopping the sound and leaving MoLiaoCallManager's bus.
        stopBgMusic();
        MoLiaoCallManager.getInstance().getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoLiaoCallSuccess(MoLiaoCallSuccessNotify notify) {
        otherUser = notify.getData().getUser();
        // Refreshing here updates the screen as soon as the matched user is known.
        refreshView();
    }

    @Override
    public void onVoiceRoomGiftSent(GiftSendEvent event) {
        // Nothing is replayed before otherUser is set, or when there is no self user.
        if (otherUser != null) {
            TUser us = SelfUserManager.getInstance().getSelfUser();
            if(us == null) {
                return;
            }
            long selfId = us.getUserId();
            // Only gifts exchanged between self and otherUser pass, in either direction.
            if ((event.getData().getSender().getUserId() == selfId
                    && event.getData().getReceiver().getUserId() == otherUser.getUserId())
                    || (event.getData().getSender().getUserId() == otherUser.getUserId()
                    && event.getData().getReceiver().getUserId() == selfId)) {
                ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
                // The gift must also be found in the cached config; with no cached config, nothing
                // is replayed.
                if (configBean != null && configBean.getGiftById(event.getData().getGift().getId()) != null) {
                    GiftSendEvent.Data builder = new GiftSendEvent.Data();
                    // Whichever side is otherUser is replaced by robotUser; the rest of the data
                    // and the event type and time are copied unchanged, and only this copy reaches
                    // giftPlayer.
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
                    giftPlayer.onGiftEvent(event2);
                }
            }
        }
    }

}
