package com.tormeria;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Records registrations and logins for install tracking (enabled by the trackingIO config), but
 * only once the user has agreed to the privacy policy: before that nothing is recorded.
 */
public class PrivacyRegisterViewModel {
    public static final String TAG = "PrivacyRegister";
    public static PrivacyRegisterViewModel instance;
    public boolean started;

    public static PrivacyRegisterViewModel getInstance() {
        if (instance == null) {
            instance = new PrivacyRegisterViewModel();
        }
        return instance;
    }

    /**
     * Registers for register and login posts. Repeated calls do
     * nothing.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegister(UserIdentity identity) {
        if (AppConfigHolder.getInstance().isPrivacyAgreed()) {
            ServiceLocator.getInstance(AppLogger.class).i(TAG, "register " + identity.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        if (AppConfigHolder.getInstance().isPrivacyAgreed()) {
            ServiceLocator.getInstance(AppLogger.class).i(TAG, "login " + event.getCode());
        }
    }
}
