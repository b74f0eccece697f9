/*
 * Connects the app's module lifecycle to the TUIKit IM SDK. Construction registers the
 * ChatEventBus singleton for chat events and an IM listener that turns signature expiry and forced
 * offline into ModuleForceLogoutEvent codes 1 and 2. loadInitialConfigs starts background
 * refreshes of configs that are already cached and returns a Single that waits on seven config
 * sources. loginIm and logoutIm wrap the SDK login and logout in Singles queued on one
 * SerialExecutor, and each tells the executor when it has ended.
 */
package com.tormeria;

import android.annotation.SuppressLint;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;

public final class ImSessionManager extends ModuleComponent {
    /**
     * Log tag passed with every refresh failure logged in loadInitialConfigs.
     */
    public static final String TAG = "gd9";

    public static ImSessionManager instance;

    public final SerialExecutor eventHelper = new SerialExecutor();

    /**
     * A checked exception that pairs its message with an integer code read through getCode.
     */
    public static class ImException extends Exception {
        public final int code;

        public ImException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static ImSessionManager getInstance() {
        // Lazily created on the first call, with no locking.
        if (instance == null) {
            instance = new ImSessionManager();
        }
        return instance;
    }

    public ImSessionManager() {
        TUIKitListenerManager.getInstance().addChatListener(ChatEventBus.getInstance());
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onUserSigExpired() {
                // The base implementation runs first, then the module bus is told that the session
                // has gone.
                super.onUserSigExpired();
                onImOffline(1);
            }

            @Override
            public void onForceOffline() {
                super.onForceOffline();
                onImOffline(2);
            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    public Single2<Boolean> loadInitialConfigs() {
        // A refresh starts only when something is already cached. Its result is discarded by
        // emptyConsumer and a failure is only logged under TAG, so it never affects the Single
        // returned below.
        if (ShopManager.getInstance().getCachedConfig() != null) {
            ShopManager.getInstance().fetchConfig().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getConfigFromServer exception", e));
        }

        if (ShopManager.getInstance().getCachedRoomConfig() != null) {
            ShopManager.getInstance().fetchRoomConfig().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getRoomConfigFromServer exception", e));
        }

        if (MoLiaoManager.getInstance().getCachedDics() != null) {
            MoLiaoManager.getInstance().fetchDics().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getDicsFromServer exception", e));
        }

        if (MoLiaoManager.getInstance().getCachedMedalConfig() != null) {
            MoLiaoManager.getInstance().fetchMedalConfig().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getMedalConfigFromServer exception", e));
        }

        if (MoLiaoManager.getInstance().getCachedLevelConfig() != null) {
            MoLiaoManager.getInstance().fetchLevelConfig().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getIntimacyLevelConfigFromServer exception", e));
        }

        if (MoLiaoManager.getInstance().getCachedStickers() != null) {
            MoLiaoManager.getInstance().loadStickers().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getStickerSetsFromServer exception", e));
        }

        if (AutoGreetManager.getInstance().getCachedConfig() != null) {
            AutoGreetManager.getInstance().fetchConfig().subscribe(AppSchedulers.emptyConsumer(), e -> ServiceLocator.getInstance(AppLogger.class).error(TAG, "getGreetConfigFromServer exception", e));
        }

        // The combiner ignores all seven values and returns TRUE, so the result only says that
        // every source produced a value; subscription happens on the IO scheduler.
        return Single2.zip(
                ShopManager.getInstance().fetchShopConfig(),
                ShopManager.getInstance().getRoomConfig(),
                MoLiaoManager.getInstance().getCachedDicsBean(),
                MoLiaoManager.getInstance().getMedalConfig(),
                MoLiaoManager.getInstance().getLevelConfig(),
                MoLiaoManager.getInstance().loadStickersOrFetch(),
                AutoGreetManager.getInstance().loadConfig(),
                (config, roomConfig, dics, medal, level, stickers, greetConfig) -> Boolean.TRUE).subscribeOn(
                IoScheduler.get()
        );
    }

    @Override
    public Single2<Boolean> loginIm() {
        // The emitter is reached only when eventHelper runs the queued task; doFinally calls done
        // after success, error or disposal, so the executor learns that this task has ended.
        return Single2.create((emitter) -> eventHelper.enqueue((done) -> {
            loginTim().observeOn(SchedulerProvider.mainThread()).doFinally(done::run).subscribe(emitter::onSuccess, emitter::onError);
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    @Override
    public Single2<Boolean> logoutIm() {
        return Single2.create((emitter) -> eventHelper.enqueue((done) -> {
            logoutTim().observeOn(SchedulerProvider.mainThread()).doFinally(done::run).subscribe(emitter::onSuccess, emitter::onError);
        })).subscribeOn(SchedulerProvider.mainThread());
    }

    public final Single2<Boolean> loginTim() {
        // Fetches the login info first, then calls TUIKit.login with its chat id and password on
        // the main thread; ImLoginCallback is given this manager and the emitter.
        return SelfUserManager.getInstance().getLoginInfo().flatMap(b -> Single2.create((emitter) -> {
            TUIKit.login(b.getChatId(), b.getPassword(), new ImLoginCallback(this, emitter));
        }).subscribeOn(SchedulerProvider.mainThread()));
    }

    public final Single2<Boolean> logoutTim() {
        // Takes no argument; ImLogoutCallback receives the emitter, and create runs on the main
        // thread.
        return Single2.create((emitter)
                -> TUIKit.logout(new ImLogoutCallback(this, emitter))).subscribeOn(SchedulerProvider.mainThread());
    }

    /**
     * The IM session ended from the IM side (1 signature expired, 2 forced offline): the user
     * session, listening on this module's bus, logs out with that code.
     */
    public final void onImOffline(int code) {
        getEventBus().post(new ModuleForceLogoutEvent(code));
    }
}
