/*
 * Subclasses the Paho asynchronous MQTT client without changing its behaviour: both constructors
 * pass their arguments straight to the parent.
 */
package com.tormeria;

import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.MqttTopic;

/**
 * The asynchronous MQTT client that Client waits on; adds getSubscription, the topic object of a
 * topic name.
 */
public class AsyncClient extends MqttAsyncClient {

    public AsyncClient(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException {
        super(serverURI, clientId, persistence);
    }

    /**
     * This form also passes the keep-alive ping sender and the scheduled executor to the parent
     * unchanged.
     */
    public AsyncClient(String serverURI, String clientId, MqttClientPersistence persistence,
            MqttPingSender pingSender, ScheduledExecutorService executorService) throws MqttException {
        super(serverURI, clientId, persistence, pingSender, executorService);
    }

    /**
     * Subscribes to nothing; it only returns the MqttTopic handle that getTopic gives for the
     * name.
     */
    public MqttTopic getSubscription(String topic) {
        return getTopic(topic);
    }
}
