/*
 * Declares an MQTT client API in terms of the Paho types: connecting, disconnecting and
 * reconnecting, the submit family of calls, unsubscribing, publishing, and reading the connection
 * state and the client's identity. The submit methods come in parallel forms that take one topic
 * or an array of topics, and optionally QoS levels or IMqttMessageListener objects. The forms that
 * return an IMqttToken give the caller something to track the request with, while the void forms
 * give back nothing.
 */
package com.tormeria;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.MqttTopic;

/**
 * An MQTT client whose calls wait for the broker's answer (Client, over an AsyncClient).
 */
public interface BlockingClient {
    /**
     * Paho's MqttCallback is told of a lost connection, arriving messages and completed
     * deliveries.
     */
    void setCallback(MqttCallback callback);

    /**
     * Unlike connect, this hands back an IMqttToken for the connect request.
     */
    IMqttToken connectAsync(MqttConnectOptions options) throws MqttSecurityException, MqttException;

    void connect(MqttConnectOptions options) throws MqttSecurityException, MqttException;

    /**
     * Connects without any MqttConnectOptions from the caller.
     */
    void connectWithDefaults() throws MqttSecurityException, MqttException;

    IMqttToken submitAsync(String[] topic, int[] qos) throws MqttException;

    IMqttToken submitAsyncListeners(String[] topic, IMqttMessageListener[] listener) throws MqttException;

    IMqttToken submitAsyncWithListener(String topic, IMqttMessageListener listen) throws MqttException;

    /**
     * The only submit form without Async in its name that still returns an IMqttToken.
     */
    IMqttToken submitWithQos(String topic, int qos, IMqttMessageListener listen) throws MqttException;

    IMqttToken submitAsyncOne(String topic) throws MqttException;

    IMqttToken submitAsyncSingle(String topic, int qos) throws MqttException;

    IMqttToken submitAsyncAll(String[] topic) throws MqttException;

    /**
     * Takes three parallel arrays: the topics, a QoS level for each, and a listener for each.
     */
    IMqttToken submitRequestsAsync(String[] topic, int[] qos, IMqttMessageListener[] listener) throws MqttException;

    void submitSingle(String topic, int qos) throws MqttException;

    void submitListeners(String[] topic, IMqttMessageListener[] listeners) throws MqttException;

    void submit(String[] topic, int[] qos) throws MqttException;

    void submitSingleListener(String topic, int qos, IMqttMessageListener listener) throws MqttException;

    void submitWithListener(String topic, IMqttMessageListener listen) throws MqttException;

    void submitOne(String topic) throws MqttException;

    /**
     * The void counterpart of submitRequestsAsync, with the same three arrays.
     */
    void submitRequests(String[] topic, int[] qos, IMqttMessageListener[] listener) throws MqttException;

    void submitAll(String[] topic) throws MqttException;

    void unsubscribe(String[] topic) throws MqttException;

    /**
     * Takes one topic, where unsubscribe takes an array.
     */
    void unsubscribeOne(String topic) throws MqttException;

    void reconnect() throws MqttException;

    void disconnect() throws MqttException;

    /**
     * Like disconnect, but takes a timeout.
     */
    void disconnectWithin(long timeout) throws MqttException;

    void setRangeBasic(long mul, long div) throws MqttException;

    void cancelPending() throws MqttException;

    IMqttDeliveryToken[] getSubscriptions();

    boolean isConnected();

    String getUri();

    String getClientId();

    void setCleanSession(boolean cleanSession);

    void setMaxWait(long maxWaitInMilliseconds) throws MqttException;

    void setWindow(int window, int batchSize) throws MqttException;

    /**
     * Sends a ready MqttMessage, where publish takes the payload, QoS and retained flag as
     * separate values.
     */
    void publishMessage(String topicName, MqttMessage message) throws MqttException, MqttPersistenceException;

    void publish(String topicName, byte[] payload, int qos, boolean retained) throws MqttException, MqttPersistenceException;

    MqttTopic getSubscription(String topic);
}
