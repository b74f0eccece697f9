/*
 * Base view model for call screens. It holds the robot user, a gift animation queue and shared
 * observable flags, sends gifts to the robot user, and plays gift events exchanged between the
 * self user and the robot user. It registers on MoLiaoManager's event bus in the constructor and
 * unregisters in onCleared. The gift queue follows the screen lifecycle: it stops on pause, starts
 * on resume and pauses on clear.
 */
package ai.whisper.love.ui.call.model;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftBagBean;
import ai.whisper.center.http.modules.business.moliao.hall.common.beans.GiftShopBean;
import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.uisp.lifecycle.LifecycleToastViewModel;

import androidx.lifecycle.MutableLiveData;

import com.tormeria.ErrorHandler;
import com.tormeria.GiftLiveData;
import com.tormeria.GiftQueueManager;
import com.tormeria.GiftSendEvent;
import com.tormeria.MoLiaoManager;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.ShopManager;
import com.tormeria.Single2;
import com.tormeria.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CallRoomViewModel extends LifecycleToastViewModel {

    public final GiftLiveData<Boolean> roomReadyState = new GiftLiveData<>();
    public final GiftLiveData<Boolean> ringingState = new GiftLiveData<>();
    public final GiftQueueManager giftPlayer = new GiftQueueManager();
    /**
     * Setting true asks the screen to close; closeWithMessage and the subclasses' state handling
     * both use it.
     */
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    /**
     * Set from the constructor argument; gift sends target its id, and incoming gift events are
     * matched against it.
     */
    public TUser robotUser;

    public CallRoomViewModel(TUser user) {
        // initialize runs before robotUser is assigned, and since it is called from the
        // constructor, an override also runs before the subclass's own field initializers, so it
        // must rely on neither.
        initialize();
        robotUser = user;
        MoLiaoManager.getInstance().getEventBus().register(this);
    }

    public GiftQueueManager getGiftPlayer() {
        return giftPlayer;
    }

    public MutableLiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }

    public GiftLiveData<Boolean> getRoomReadyState() {
        return roomReadyState;
    }

    public GiftLiveData<Boolean> getRingingState() {
        return ringingState;
    }

    public void initialize() {

    }

    /** Tells the user what went wrong in a failed call. */
    public void handleError(Throwable error) {
        // Delegates to the ErrorHandler registered in ServiceLocator.
        ServiceLocator.getInstance(ErrorHandler.class).handleError(error);
    }

    /** Shows the message and asks the screen to close. */
    public void closeWithMessage(String message) {
        show(message);
        // setValue, unlike postValue, must be called on the main thread.
        finishEvent.setValue(true);
    }

    /**
     * Sends to robotUser, and vibrates for 100 ms when the returned lottery value reaches the
     * cached lucky-gift minimum.
     */
    public Single2<GiftBagBean> sendGiftBag(long giftId, int number) {
        return MoLiaoManager.getInstance().sendGiftFlow(robotUser.getUserId(), giftId, number, 1)
                .observeOn(SchedulerProvider.mainThread())
                .map(bean -> {
                    ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
                    if (configBean != null && bean.getLottery() >= configBean.getLuckyGiftMinLottery()) {
                        com.blankj.utilcode.util.VibrateUtils.vibrate(100L);
                    }
                    return bean;
                });
    }

    /**
     * Same flow as sendGiftBag, but through MoLiaoManager.sendGiftShop.
     */
    public Single2<GiftShopBean> sendGiftShop(long giftId, int number, double price) {
        return MoLiaoManager.getInstance().sendGiftShop(robotUser.getUserId(), giftId, number, 1)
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
        giftPlayer.pause();
        MoLiaoManager.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        giftPlayer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        giftPlayer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRoomGiftSent(GiftSendEvent event) {
        TUser self = SelfUserManager.getInstance().getSelfUser();
        // Plays only gifts between self and robotUser, in either direction; with no self user
        // nothing passes, and the gift id must also be found in the cached config.
        if ((self != null && event.getData().getSender().getUserId() == self.getUserId()
                && event.getData().getReceiver().getUserId() == robotUser.getUserId())
                || (event.getData().getSender().getUserId() == robotUser.getUserId()
                && self != null && event.getData().getReceiver().getUserId() == self.getUserId())) {
            ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
            if (configBean != null && configBean.getGiftById(event.getData().getGift().getId()) != null) {
                giftPlayer.onGiftEvent(event);
            }
        }
    }

}
