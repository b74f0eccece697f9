package com.tormeria;

import com.blankj.utilcode.util.ProcessUtils;

/**
 * The app's start-up work runs once, in the app's main process; other processes of the app (SDK
 * services) skip it.
 */
public class StartupCheck {
    public static boolean shouldInit() {
        return ProcessUtils.isMainProcess();
    }
}
