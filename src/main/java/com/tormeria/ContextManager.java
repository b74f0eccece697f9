package com.tormeria;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

/**
 * A manager bound to the application context whose cache gives memory back when the system asks:
 * trimToRatio gets the share of the cache to keep (half while the app runs low, none once it is in
 * the background or memory is low).
 */
public abstract class ContextManager implements ComponentCallbacks2 {

    public final Context context;

    public ContextManager(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerComponentCallbacks(this);
    }

    public abstract void trimToRatio(float ratio);

    @Override
    public void onTrimMemory(int level) {
        if (level >= TRIM_MEMORY_BACKGROUND) {
            trimToRatio(0f);
        } else if (level >= TRIM_MEMORY_RUNNING_LOW) {
            trimToRatio(0.5f);
        }
    }

    @Override
    public void onLowMemory() {
        trimToRatio(0f);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }
}
