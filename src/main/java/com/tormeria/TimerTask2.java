package com.tormeria;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot delayed task on the main thread that can be started again after it ran. Starting it
 * while it is already waiting does nothing, so calls in one delay window share one run.
 */
public class TimerTask2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task;
    private final long delayMillis;
    private boolean scheduled;

    private final Runnable runner = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            task.run();
        }
    };

    public TimerTask2(Runnable task, long delayMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
    }

    public void start() {
        if (scheduled) return;
        scheduled = true;
        handler.postDelayed(runner, delayMillis);
    }

    public void cancel() {
        scheduled = false;
        handler.removeCallbacks(runner);
    }
}
