package com.tormeria;

import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;

/**
 * Cleans up after the user's connections are closed: pending MQTT reconnects are cancelled.
 */
public final class ConnectionCleaner {

    public static void clean() {
        synchronized (MqttClientManager.reconnectTasks) {
            for (ScheduledFuture<?> task : new ArrayList<>(MqttClientManager.reconnectTasks.values())) {
                task.cancel(true);
            }
            MqttClientManager.reconnectTasks.clear();
        }
    }
}
