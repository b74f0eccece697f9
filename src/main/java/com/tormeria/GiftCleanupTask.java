package com.tormeria;

import com.blankj.utilcode.util.ThreadUtils;

import java.util.TimerTask;

public class GiftCleanupTask extends TimerTask {

    private final GiftQueueManager owner;

    public GiftCleanupTask(GiftQueueManager manager) {
        this.owner = manager;
    }

    @Override
    public void run() {
        // Fired each second by startTimer, but the removal itself is handed to the main thread.
        ThreadUtils.runOnUiThread(() -> GiftQueueManager.onTimerTick(this.owner));
    }
}
