package com.tormeria;

import android.app.Application;

/**
 * Starts the third-party SDKs with the application. Those the app uses here (IM, RTC, sign-in)
 * are started by ChatApp itself once the config is loaded, so this only keeps the application.
 */
public class SdkLauncher {
    public static final Companion Companion = new Companion();
    public static SdkLauncher instance;

    public Application application;

    public void init(Application application) {
        this.application = application;
    }

    public static final class Companion {
        public SdkLauncher getInstance() {
            if (instance == null) {
                instance = new SdkLauncher();
            }
            return instance;
        }
    }
}
