package com.tormeria;

import ai.whisper.center.notify.CycleSystemNoticeChangedNotify;
import ai.whisper.center.notify.SystemNoticeNotify;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds the system notice the announcement bar shows: the latest stored notice, reloaded at
 * login and whenever the server tells of a new or changed notice. Listeners are told after each
 * reload; logout clears the notice.
 */
public class SystemNoticeViewModel {
    public static SystemNoticeViewModel instance;
    public final List<Listener> listeners = new LinkedList<>();
    @Nullable
    public SystemNotice currentNotice;

    public interface Listener {
        void advanceIfIdle();
    }

    public static SystemNoticeViewModel getInstance() {
        if (instance == null) {
            instance = new SystemNoticeViewModel();
        }
        return instance;
    }

    /**
     * Creates the view model at start and registers it for login, logout and notice posts.
     */
    public static void init() {
        UserSessionManager2.getInstance().getEventBus().register(getInstance());
    }

    @Nullable
    public SystemNotice getCurrentNotice() {
        return currentNotice;
    }

    public void addListener(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads the latest stored notice. A failed load (or no stored notice) keeps the current one.
     */
    public final void reloadNotice() {
        NotifyManager.getInstance().loadLatestNotice()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess() && response.getData() != null) {
                        currentNotice = response.getData();
                        // Iterates over a copy, so a listener can remove itself in its callback.
                        for (Listener listener : new ArrayList<>(listeners)) {
                            listener.advanceIfIdle();
                        }
                    }
                }, throwable -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        reloadNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event) {
        currentNotice = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemNotice(SystemNoticeNotify notify) {
        reloadNotice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCycleSystemNoticeChanged(CycleSystemNoticeChangedNotify notify) {
        reloadNotice();
    }
}
