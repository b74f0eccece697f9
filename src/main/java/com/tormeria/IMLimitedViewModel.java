package com.tormeria;

import ai.whisper.love.ui.home.widget.AutoGreetRestrictDialog;
import com.blankj.utilcode.util.ActivityUtils;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Answers the server's IM limits (too many unread messages, greeting limit reached, too many
 * refused video calls): it loads the current restrictions and shows them in the restriction
 * dialog over the top screen. Nothing is shown when no restriction is in force any more or no
 * screen is open.
 */
public class IMLimitedViewModel {
    public static IMLimitedViewModel instance;

    public static IMLimitedViewModel getInstance() {
        if (instance == null) {
            instance = new IMLimitedViewModel();
        }
        return instance;
    }

    /**
     * Creates the view model at start and registers it for the limit posts that
     * UserSessionManager2 passes on.
     */
    public static void init() {
        UserSessionManager2.getInstance().getEventBus().register(getInstance());
    }

    public final void showRestrictions() {
        AutoGreetManager.getInstance()
                .fetchStatus()
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(restrictions -> {
                    if (restrictions.isRestricted() && ActivityUtils.getTopActivity() != null) {
                        new AutoGreetRestrictDialog(ActivityUtils.getTopActivity(), restrictions).show();
                    }
                }, throwable -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMUnreadLimited(IMUnreadLimitedEvent event) {
        showRestrictions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMGreetLimited(IMGreetLimitedEvent event) {
        showRestrictions();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIMVideoCallRefusedLimited(IMVideoCallRefusedLimitedEvent event) {
        showRestrictions();
    }
}
