package com.tormeria;

import android.app.Activity;

import com.blankj.utilcode.util.b;
import com.blankj.utilcode.util.l;

/**
 * Used by installApk. On a(), it calls b.i0 with itself, then b.M(path), then completes with true.
 */
public class InstallOnResumeCallback implements l.d {

    public final AppConfig appConfig;
    public final String path;
    public final Emitter emitter;

    public InstallOnResumeCallback(final AppConfig appConfig, final String path, final Emitter emitter) {
        this.appConfig = appConfig;
        this.path = path;
        this.emitter = emitter;
    }

    @Override
    public void a(Activity activity) {
        b.i0(this);
        b.M(path);
        emitter.onSuccess(true);
    }

    @Override
    public void b(Activity activity) {

    }
}
