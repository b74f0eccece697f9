package com.tormeria;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * The app's start-up work runs once, in the app's main process (named after the package); other
 * processes of the app (SDK services) skip it. A process the system does not list counts as the
 * main one.
 */
public class StartupCheck {
    public static boolean shouldInit() {
        Context app = Utils.getApp();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return app.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }
}
