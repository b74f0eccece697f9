/*
 * Reports whether the calling thread is the Android main thread by comparing the current Looper
 * with the main Looper, through Conditions.check.
 */
package com.tormeria;

import android.os.Looper;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThreadUtils {

    public static final BooleanCondition mainThreadCheck =
            () -> Looper.myLooper() == Looper.getMainLooper();

    public static boolean isMainThread() {
        return Conditions.check(mainThreadCheck);
    }
}
