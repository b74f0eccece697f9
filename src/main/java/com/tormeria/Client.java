/*
 * Blocking MQTT client built on an AsyncClient held in delegate. Most operations start the
 * matching asynchronous call on the delegate, then wait on the returned token using the timeout
 * field before returning. The single-topic and default-QoS variants only build arrays and pass
 * them on. The submit methods subscribe, and several setters forward to disconnect, close or
 * acknowledge calls on the delegate.
 */
package com.tormeria;

import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.ScheduledExecutorPingSender;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.eclipse.paho.client.mqttv3.util.Debug;

public class Client implements BlockingClient, AutoCloseable
{
    /**
     * Every operation forwards to this one object, so replacing it swaps the connection the whole
     * client uses.
     */
    public AsyncClient delegate = null;
    /**
     * Passed to each waitForCompletion(long) call. -1 is the default and the smallest value
     * setTimeout accepts, and Paho treats it as waiting with no time limit.
     */
    public long timeout = -1;

    public Client(final String serverURI, final String clientId) throws MqttException {
        // Uses a MqttDefaultFilePersistence when the caller supplies none.
        this(serverURI, clientId, new MqttDefaultFilePersistence());
    }

    public Client(final String serverURI, final String clientId, final MqttClientPersistence persistence) throws MqttException {
        this.delegate = new AsyncClient(serverURI, clientId, persistence);
    }

    /**
     * The same executor drives both the ping sender that keeps the connection alive and the
     * delegate itself.
     */
    public Client(final String serverURI, final String clientId, final MqttClientPersistence persistence, final ScheduledExecutorService executorService) throws MqttException {
        this.delegate = new AsyncClient(serverURI, clientId, persistence, new ScheduledExecutorPingSender(executorService), executorService);
    }

    @Override
    public void setCallback(final MqttCallback callback) {
        this.delegate.setCallback(callback);
    }

    public static String getLibraryVersion() {
        // Returns whatever AsyncClient.generateClientId yields; no version information is read.
        return AsyncClient.generateClientId();
    }

    public String getSessionId() {
        // Returns the delegate's current server URI.
        return this.delegate.getCurrentServerURI();
    }

    @Override
    public IMqttToken connectAsync(final MqttConnectOptions options) throws MqttSecurityException, MqttException {
        // Even this variant waits on the token before returning it, so the caller gets a finished
        // token unless the wait ran out.
        final IMqttToken tok = this.delegate.connect(options, null, null);
        tok.waitForCompletion(this.getTimeout());
        return tok;
    }

    @Override
    public void connect(final MqttConnectOptions options) throws MqttSecurityException, MqttException {
        this.delegate.connect(options, null, null).waitForCompletion(this.getTimeout());
    }

    @Override
    public void connectWithDefaults() throws MqttSecurityException, MqttException {
        this.connect(new MqttConnectOptions());
    }

    @Override
    public IMqttToken submitAsync(final String[] topic, final int[] qos) throws MqttException {
        return this.submitRequestsAsync(topic, qos, null);
    }

    @Override
    public IMqttToken submitAsyncListeners(final String[] topic, final IMqttMessageListener[] listener) throws MqttException {
        // Each topic gets QoS 1. The array matches the topic count, so topics, QoS values and
        // listeners pair up by index.
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        return this.submitRequestsAsync(topic, defaultQos, listener);
    }

    @Override
    public IMqttToken submitAsyncWithListener(final String topic, final IMqttMessageListener listen) throws MqttException {
        // One-element arrays turn a single topic into the array form, and QoS 1 is used since none
        // is given.
        return this.submitRequestsAsync(new String[] { topic }, new int[] { 1 }, new IMqttMessageListener[] { listen });
    }

    @Override
    public IMqttToken submitWithQos(final String topic, final int qos, final IMqttMessageListener listen) throws MqttException {
        return this.submitRequestsAsync(new String[] { topic }, new int[] { qos }, new IMqttMessageListener[] { listen });
    }

    @Override
    public IMqttToken submitAsyncOne(final String topic) throws MqttException {
        return this.submitAsync(new String[] { topic }, new int[] { 1 });
    }

    @Override
    public IMqttToken submitAsyncSingle(final String topic, final int qos) throws MqttException {
        return this.submitAsync(new String[] { topic }, new int[] { qos });
    }

    @Override
    public IMqttToken submitAsyncAll(final String[] topic) throws MqttException {
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        return this.submitAsync(topic, defaultQos);
    }

    @Override
    public IMqttToken submitRequestsAsync(final String[] topic, final int[] qos, final IMqttMessageListener[] listener) throws MqttException {
        // Subscribes with no user context or action callback and then waits. Unlike
        // submitRequests, it leaves the qos array as passed and never checks for a 128 reply.
        final IMqttToken tok = this.delegate.subscribe(topic, qos, null, null, listener);
        tok.waitForCompletion(this.getTimeout());
        return tok;
    }

    @Override
    public void submitSingle(final String topic, final int qos) throws MqttException {
        this.submit(new String[] { topic }, new int[] { qos });
    }

    @Override
    public void submitListeners(final String[] topic, final IMqttMessageListener[] listeners) throws MqttException {
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        this.submitRequests(topic, defaultQos, listeners);
    }

    @Override
    public void submit(final String[] topic, final int[] qos) throws MqttException {
        this.submitRequests(topic, qos, null);
    }

    @Override
    public void submitSingleListener(final String topic, final int qos, final IMqttMessageListener listener) throws MqttException {
        this.submitRequests(new String[] { topic }, new int[] { qos }, new IMqttMessageListener[] { listener });
    }

    @Override
    public void submitWithListener(final String topic, final IMqttMessageListener listen) throws MqttException {
        this.submitRequests(new String[] { topic }, new int[] { 1 }, new IMqttMessageListener[] { listen });
    }

    @Override
    public void submitOne(final String topic) throws MqttException {
        this.submit(new String[] { topic }, new int[] { 1 });
    }

    @Override
    public void submitRequests(final String[] topic, final int[] qos, final IMqttMessageListener[] listener) throws MqttException {
        final IMqttToken tok = this.delegate.subscribe(topic, qos, null, null, listener);
        tok.waitForCompletion(this.getTimeout());
        // Granted QoS values overwrite the caller's qos array entry by entry, so qos must be at
        // least as long as the broker's reply.
        final int[] granted = tok.getGrantedQos();
        for (int i = 0; i < granted.length; ++i) {
            qos[i] = granted[i];
        }
        // a single result of 128 means the request was rejected
        if (granted.length == 1 && qos[0] == 128) {
            // Only checked with exactly one topic. For example, submitOne("a") with reply [128]
            // sets qos[0] to 128 and throws MqttException(128), while with several topics a 128
            // entry is just left in qos.
            throw new MqttException(128);
        }
    }

    @Override
    public void submitAll(final String[] topic) throws MqttException {
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        this.submit(topic, defaultQos);
    }

    public long getTimeout() {
        return this.timeout;
    }

    @Override
    public void unsubscribe(final String[] topic) throws MqttException {
        // Waits on the unsubscribe token using the timeout field.
        this.delegate.unsubscribe(topic, null, null).waitForCompletion(this.getTimeout());
    }

    @Override
    public void unsubscribeOne(final String topic) throws MqttException {
        this.unsubscribe(new String[] { topic });
    }

    public Debug getConfig() {
        // Returns the delegate's Debug object.
        return this.delegate.getDebug();
    }

    @Override
    public void reconnect() throws MqttException {
        this.delegate.reconnect();
    }

    @Override
    public void disconnect() throws MqttException {
        // Uses the no-argument wait, so the timeout field does not bound how long disconnect
        // blocks.
        this.delegate.disconnect().waitForCompletion();
    }

    @Override
    public void disconnectWithin(final long timeout) throws MqttException {
        // The argument goes to the delegate's disconnect, and the wait itself is again not bounded
        // by the timeout field.
        this.delegate.disconnect(timeout, null, null).waitForCompletion();
    }

    @Override
    public void close() throws MqttException {
        // Passes false to the delegate's close; try-with-resources reaches this through
        // AutoCloseable.
        this.delegate.close(false);
    }

    public void setEnabled(final boolean enabled) throws MqttException {
        // Closes the delegate, handing the flag on as close's argument.
        this.delegate.close(enabled);
    }

    public void setRange(final long mul, final long div, final boolean randomRange) throws MqttException {
        // Forwards the two longs and the flag to the delegate's disconnectForcibly.
        this.delegate.disconnectForcibly(mul, div, randomRange);
    }

    @Override
    public void setRangeBasic(final long mul, final long div) throws MqttException {
        this.delegate.disconnectForcibly(mul, div);
    }

    @Override
    public void cancelPending() throws MqttException {
        // Calls disconnectForcibly with no arguments, leaving the delegate's own defaults in
        // effect.
        this.delegate.disconnectForcibly();
    }

    @Override
    public IMqttDeliveryToken[] getSubscriptions() {
        // Returns the delegate's pending delivery tokens.
        return this.delegate.getPendingDeliveryTokens();
    }

    @Override
    public boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override
    public String getUri() {
        return this.delegate.getServerURI();
    }

    @Override
    public String getClientId() {
        return this.delegate.getClientId();
    }

    public void setTimeout(final long timeout) throws IllegalArgumentException {
        // Values of -1 and above are stored. For example, -2 throws IllegalArgumentException and
        // leaves the old timeout in place.
        if (timeout < -1L) {
            throw new IllegalArgumentException();
        }
        this.timeout = timeout;
    }

    @Override
    public void setCleanSession(final boolean cleanSession) {
        // Forwards the flag to setManualAcks on the delegate.
        this.delegate.setManualAcks(cleanSession);
    }

    @Override
    public void setMaxWait(final long maxWaitInMilliseconds) throws MqttException {
        // Forwards the value to disconnectForcibly on the delegate.
        this.delegate.disconnectForcibly(maxWaitInMilliseconds);
    }

    @Override
    public void setWindow(final int window, final int batchSize) throws MqttException {
        // Forwards both ints to messageArrivedComplete on the delegate.
        this.delegate.messageArrivedComplete(window, batchSize);
    }

    @Override
    public void publishMessage(final String topicName, final MqttMessage message) throws MqttException, MqttPersistenceException {
        // Publishes with no user context or callback and waits using the timeout field.
        this.delegate.publish(topicName, message, null, null).waitForCompletion(this.getTimeout());
    }

    @Override
    public void publish(final String topicName, final byte[] payload, final int qos, final boolean retained) throws MqttException, MqttPersistenceException {
        // Wraps the payload in a MqttMessage and then takes the same blocking path as
        // publishMessage.
        final MqttMessage message = new MqttMessage(payload);
        message.setQos(qos);
        message.setRetained(retained);
        this.publishMessage(topicName, message);
    }

    @Override
    public MqttTopic getSubscription(final String topic) {
        // Returns the delegate's topic object for the given name.
        return this.delegate.getSubscription(topic);
    }

}
