package com.tormeria;

/**
 * Runs one LogCollector cleanup on the thread it is given to; a record that cannot be built is
 * dropped.
 */
public final class LogCleanupTask implements Runnable {

    public final LogCollector collector;

    public LogCleanupTask(LogCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        try {
            LogCollector.runCleanup(collector);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }
}
