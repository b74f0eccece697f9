package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.repository.beans.VoiceRoomEggSmashBean;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the golden egg screen: the hammer kind shown (page 0 golden, 1 silver, 2 copper), the
 * hammers of that kind and the coin balance, and one smash at a time: the egg reveal (state 2),
 * the reward shown at once when skipped (state 1) or the egg at rest (state 0), then the prizes.
 */
public class GoldenEggViewModel extends MessageViewModel {

    /** What the current egg shows, with the prize of the smash (null when nothing was won). */
    public static class AnimationState {
        private final int state;
        @Nullable
        private final VoiceRoomEggSmashBean.EggBean.GiftBean gift;

        public AnimationState(int state, @Nullable VoiceRoomEggSmashBean.EggBean.GiftBean gift) {
            this.state = state;
            this.gift = gift;
        }

        public int getState() {
            return state;
        }

        @Nullable
        public VoiceRoomEggSmashBean.EggBean.GiftBean getGift() {
            return gift;
        }
    }

    final MutableLiveData<Boolean> userInputEnabled = new MutableLiveData<>(true);
    final MutableLiveData<Boolean> crashEggVisible = new MutableLiveData<>(false);
    final MutableLiveData<Boolean> skipVisible = new MutableLiveData<>(false);
    final MutableLiveData<Long> hammerCount = new MutableLiveData<>(0L);
    final MutableLiveData<Long> balance = new MutableLiveData<>(0L);
    final MutableLiveData<ArrayList<ConfigBean.GiftBean>> crashResults = new MutableLiveData<>();
    final MutableLiveData<AnimationState> animationStates = new MutableLiveData<>(new AnimationState(0, null));
    final CompositeDisposable2 disposables = new CompositeDisposable2();
    int currentPage;
    @Nullable
    ArrayList<ConfigBean.GiftBean> pendingResults;

    public MutableLiveData<Boolean> getUserInputEnabled() {
        return userInputEnabled;
    }

    public MutableLiveData<Boolean> getCrashEggVisible() {
        return crashEggVisible;
    }

    public MutableLiveData<Boolean> getSkipVisible() {
        return skipVisible;
    }

    public MutableLiveData<Long> getHammerCount() {
        return hammerCount;
    }

    public MutableLiveData<Long> getBalance() {
        return balance;
    }

    public MutableLiveData<ArrayList<ConfigBean.GiftBean>> getCrashResults() {
        return crashResults;
    }

    public MutableLiveData<AnimationState> getAnimationStates() {
        return animationStates;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        animationStates.setValue(new AnimationState(0, null));
        loadHammerCount();
    }

    /** Hammers of the current kind and the coin balance. */
    public void loadData() {
        loadHammerCount();
        disposables.add(SelfUserManager.getInstance().refreshCoinNum(1)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(coin -> balance.setValue(coin.getNum()), this::showError));
    }

    void loadHammerCount() {
        int page = currentPage;
        disposables.add(RoomManager.getInstance().getHammerItemNum(page)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(num -> {
                    if (page == currentPage) {
                        hammerCount.setValue(num);
                    }
                }, this::showError));
    }

    /** Smashes num eggs with hammers of the current kind; input stays off until the prizes show. */
    public void smashEggs(int num) {
        if (!Boolean.TRUE.equals(userInputEnabled.getValue())) {
            return;
        }
        userInputEnabled.setValue(false);
        crashEggVisible.setValue(true);
        animationStates.setValue(new AnimationState(0, null));
        int page = currentPage;
        disposables.add(RoomManager.getInstance().smashEggs(num, page)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> {
                    Long count = hammerCount.getValue();
                    hammerCount.setValue(Math.max(0L, (count == null ? 0L : count) - num));
                    ArrayList<ConfigBean.GiftBean> prizes = new ArrayList<>();
                    VoiceRoomEggSmashBean.EggBean.GiftBean shown = null;
                    List<VoiceRoomEggSmashBean.EggBean> eggs = result.getEggs();
                    if (eggs != null) {
                        for (VoiceRoomEggSmashBean.EggBean egg : eggs) {
                            if (egg.getIsWin() && egg.getGift() != null) {
                                if (shown == null) {
                                    shown = egg.getGift();
                                }
                                prizes.add(egg.getGift().getGift());
                            }
                        }
                    }
                    pendingResults = prizes;
                    skipVisible.setValue(true);
                    animationStates.setValue(new AnimationState(2, shown));
                }, error -> {
                    userInputEnabled.setValue(true);
                    crashEggVisible.setValue(false);
                    showError(error);
                }));
    }

    /** Shows the reward at once instead of the rest of the reveal. */
    public void setAnimationSkipped() {
        if (pendingResults == null) {
            return;
        }
        AnimationState current = animationStates.getValue();
        animationStates.setValue(new AnimationState(1, current == null ? null : current.getGift()));
        finishEggAnimation();
    }

    /** The reveal has played: the prizes are shown and input is on again. */
    public void finishEggAnimation() {
        ArrayList<ConfigBean.GiftBean> results = pendingResults;
        if (results == null) {
            return;
        }
        pendingResults = null;
        skipVisible.setValue(false);
        crashEggVisible.setValue(false);
        userInputEnabled.setValue(true);
        crashResults.setValue(results);
    }

    /** Buys num hammers of the given kind through its goods, then refreshes hammers and balance. */
    public Single2<Boolean> buyHammer(int type, long goodsId, int num) {
        return GiftManager.getInstance().purchaseGoods(goodsId, num)
                .observeOn(SchedulerProvider.mainThread())
                .doOnSuccess(ok -> loadData());
    }

    public Single2<HammerGoods> getHammerInfo(int type) {
        return RoomManager.getInstance().getEggShopGoods(type);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
