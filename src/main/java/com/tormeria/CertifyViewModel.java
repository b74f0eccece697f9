package com.tormeria;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Leads the user to certification: when the server asks for it (NeedCertifyEvent,
 * NeedRealPersonEvent on UserSessionManager2's bus) and when a screen asks for it.
 */
public final class CertifyViewModel {
    private static volatile CertifyViewModel instance;

    public static CertifyViewModel getInstance() {
        if (instance == null) {
            synchronized (CertifyViewModel.class) {
                if (instance == null) {
                    instance = new CertifyViewModel();
                }
            }
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    public CertifyViewModel() {
        UserSessionManager2.getInstance().getEventBus().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedCertify(NeedCertifyEvent event) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            startCertify(top);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedRealPerson(NeedRealPersonEvent event) {
        Activity top = ActivityUtils.getTopActivity();
        if (top != null) {
            startRealPersonAuth(top);
        }
    }

    /** Opens the certification center. */
    public void startCertify(Activity activity) {
        AppRouter.getInstance().openAuth(activity);
    }

    /** Opens the real-person (face) check. */
    public void startRealPersonAuth(Activity activity) {
        AppRouter.getInstance().openRealPersonAuth(activity);
    }

    /** Opens the real-name check; hideLiveAuth hides its live-check entry. */
    public void startCertification(Activity activity, boolean hideLiveAuth) {
        AppRouter.getInstance().openAuthenticationWithFlag(activity, hideLiveAuth);
    }
}
