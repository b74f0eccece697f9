/*
 * Passes MQTT client events to MqttClientManager. Incoming messages go to the manager's
 * handleMessage, and connection events drive the manager's connected flag, its one-shot connect
 * listener and the replay of its stored subscriptions. A lost connection starts a periodic
 * reconnect task, stored per client ID in the manager's static reconnectTasks map. That task
 * retries until the client is connected, resubscribes everything, then cancels itself and removes
 * its map entry. Both resubscription paths take connectLock before subscribeLock, the same order
 * disconnect uses.
 */
package com.tormeria;

import info.mqtt.android.service.MqttAndroidClient;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttCallbackHandler implements MqttCallbackExtended {

    public final MqttClientManager manager;

    public MqttCallbackHandler(MqttClientManager manager) {
        this.manager = manager;
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        this.manager.handleMessage(topic, message);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    @Override
    public void connectionLost(Throwable cause) {
        // Once disconnect has cleared the client there is nothing to recover.
        if (manager.client == null)
            return;

        ScheduledFuture<?> future = MqttClientManager.reconnectTasks.get(manager.client.getClientId());
        // A live task for this client ID already exists, so a second loss event does not schedule
        // a duplicate.
        if (future != null && !future.isCancelled()) {
            return;
        }


        manager.connected = false;
        MqttAndroidClient client = manager.client;
        // The first run comes after 5 seconds, then every 5 seconds after each run ends; each run
        // either tries one reconnect or, once connected, finishes recovery.
        ScheduledFuture<?> reconnectTask = CommonUtils.getScheduler().scheduleWithFixedDelay(() -> {
            if (!client.isConnected()) {
                try {
                    // It checks again after a 2 second wait, so a connection that came back during
                    // the wait is not reconnected a second time.
                    TimeUnit.SECONDS.sleep(2);
                    if (!client.isConnected()) {
                        try {
                            client.reconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (manager.client.isConnected()) {
                        // 已重新连接
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {
                synchronized (manager.connectLock) {
                    if (manager.client != null)
                        synchronized (manager.subscribeLock) {
                            manager.connected = true;
                            // Each stored subscription is sent again with its own listener, so
                            // topics subscribed before the loss are active on the new connection.
                            for (MqttClientManager.Subscription subscription : manager.subscriptions) {
                                manager.client.subscribe(subscription.topicInfo.getTopic(), subscription.topicInfo.getQos(), null, subscription.listener);
                            }
                        }
                }
            }
            if (manager.client != null && manager.client.isConnected()) {
                ScheduledFuture<?> future1 = MqttClientManager.reconnectTasks.get(manager.client.getClientId());
                if (future1 != null && !future1.isCancelled())
                    try {
                        // The task cancels its own future, which stops later runs; removing the
                        // entry lets the next connection loss schedule a fresh task.
                        future1.cancel(true);
                        MqttClientManager.reconnectTasks.remove(manager.client.getClientId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }, 5, 5, TimeUnit.SECONDS);
        // The task is keyed by client ID so the check above, this task's own cleanup and
        // cancelTask can find it.
        MqttClientManager.reconnectTasks.put(manager.client.getClientId(), reconnectTask);

    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        if (!reconnect){
            // Only a first connect, not a reconnect, reports to the listener; clearing the field
            // first means it fires at most once.
            MqttClientManager.ConnectListener cb = manager.callback;
            manager.callback = null;
            if (cb != null) {
                cb.onSuccess();
            }
        }

        synchronized (manager.connectLock) {
            if (manager.client!=null)
                synchronized (manager.subscribeLock) {
                    manager.connected = true;
                    for (MqttClientManager.Subscription subscription : manager.subscriptions) {
                        manager.client.subscribe(subscription.topicInfo.getTopic(), subscription.topicInfo.getQos(), null, subscription.listener);
                    }
                }
        }
    }

}
