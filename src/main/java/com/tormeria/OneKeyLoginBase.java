package com.tormeria;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Sets up the carrier one-key login page of the phone-auth SDK for a screen.
 */
public abstract class OneKeyLoginBase {
    public final Activity activity;
    public final PhoneNumberAuthHelper authHelper;

    public OneKeyLoginBase(Activity activity, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.authHelper = authHelper;
    }

    /**
     * The login page kind; the full-screen page (OneKeyLoginHelper) is the only one.
     */
    public static OneKeyLoginBase create(int type, Activity activity, PhoneNumberAuthHelper authHelper) {
        return new OneKeyLoginHelper(activity, authHelper);
    }

    public abstract void configureView(boolean isDialogMode, boolean isCmccEnabled);
}
