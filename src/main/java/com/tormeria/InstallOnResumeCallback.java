package com.tormeria;

import android.app.Activity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Used by installApk. On onForeground, it unregisters itself, then installs the APK at path, then completes with true.
 */
public class InstallOnResumeCallback implements Utils.OnAppStatusChangedListener {

    public final AppConfig appConfig;
    public final String path;
    public final SingleEmitter emitter;

    public InstallOnResumeCallback(final AppConfig appConfig, final String path, final SingleEmitter emitter) {
        this.appConfig = appConfig;
        this.path = path;
        this.emitter = emitter;
    }

    @Override
    public void onForeground(Activity activity) {
        AppUtils.unregisterAppStatusChangedListener(this);
        AppUtils.installApp(path);
        emitter.onSuccess(true);
    }

    @Override
    public void onBackground(Activity activity) {

    }
}
