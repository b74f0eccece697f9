package com.tormeria;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Utility for shutting down an {@link ExecutorService} and waiting for it to finish.
 */
public final class ExecutorShutdown {

  /**
   * Shuts down the {@link ExecutorService} and awaits its termination. If the executor is the
   * common pool and the API level is above 23, nothing is done.
   *
   * @param executor an executor to finish.
   */
  public static void shutdownAndAwait(ExecutorService executor) {
    // On API levels above 23 the common pool is left alone. Shutdown does not end the common pool,
    // so the wait loop below would not return.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executor != ForkJoinPool.commonPool()) {
      boolean isTerminated = executor.isTerminated();

      if (isTerminated) {
        return;
      }

      executor.shutdown();

      boolean isInterrupted = false;
      // Only the first interrupt escalates to shutdownNow. The loop keeps waiting, and the
      // interrupt flag is restored at the end.
      while (!isTerminated) {
        try {
          isTerminated = executor.awaitTermination(1L, TimeUnit.DAYS);
        } catch (InterruptedException e) {
          if (!isInterrupted) {
            isInterrupted = true;
            executor.shutdownNow();
          }
        }
      }

      if (isInterrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }
}
