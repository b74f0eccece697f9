package com.tormeria;

import android.content.Context;
import android.os.SystemClock;

public class Throttler {
  public static long lastRunTime = 0;

  /** Minimum gap between two runs of execute, in milliseconds. */
  public final long intervalMillis;
  public long lastExecuteTime = -1;

  public Throttler(long intervalMillis) {
    this.intervalMillis = intervalMillis;
  }

  /**
   * Runs the action unless the previous run was less than intervalMillis ago; a skipped action is
   * dropped.
   */
  public void execute(Runnable action) {
    long now = SystemClock.elapsedRealtime();
    if (lastExecuteTime >= 0 && now - lastExecuteTime < intervalMillis) {
      return;
    }
    lastExecuteTime = now;
    action.run();
  }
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
