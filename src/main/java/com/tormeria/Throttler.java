package com.tormeria;

import android.content.Context;
import android.os.SystemClock;

public class Throttler {
  public static long lastRunTime = 0;
  /**
   * Times are whole seconds of elapsedRealtime, which is unaffected by wall-clock changes. Any
   * exception is logged and returns false.
   */
  public static boolean checkAndRefresh(Context context) {
    try {
      ServiceManager.getInstance().init(context);
      long current = SystemClock.elapsedRealtime() / 1000;
      long delta = current - lastRunTime;
      // Run at most once every ten minutes
      if (delta < 10 * 60L) {
        return false;
      }
      // Stamped before the run, so a failing run still waits ten minutes.
      lastRunTime = current;
      RefreshTask.run(context);
      return true;
    } catch (Exception e) {
      MessageLogger.logError(e);
    }
    return false;
  }

  public static void addLogCallback(MessageCallback callback) {
    MessageLogger.addCallback(callback);
  }

  public interface MessageCallback {

    void onMessage(String message);
  }
}
