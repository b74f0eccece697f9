package com.tormeria;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Blocking wrapper around AsyncClient. Each call starts the async action, then waits on its token
 * using the timeout field. The only exceptions are reconnect and the settings calls, which forward
 * without waiting.
 */
public class Client implements BlockingClient, AutoCloseable
{
    public AsyncClient delegate = null;
    /**
     * This value is handed to every waitForCompletion call except the two disconnect variants.
     * setTimeout accepts -1 and anything larger.
     */
    public long timeout = -1;

    public Client(final String serverURI, final String clientId) throws ClientException {
        // Uses a DefaultClientPersistence when the caller supplies none.
        this(serverURI, clientId, new DefaultClientPersistence());
    }

    public Client(final String serverURI, final String clientId, final ClientPersistence persistence) throws ClientException {
        this.delegate = new AsyncClient(serverURI, clientId, persistence);
    }

    public Client(final String serverURI, final String clientId, final ClientPersistence persistence, final ScheduledExecutorService executorService) throws ClientException {
        // The same executor is passed twice: once wrapped as the scheduler, and once as itself.
        this.delegate = new AsyncClient(serverURI, clientId, persistence, new ExecutorScheduler(executorService), executorService);
    }

    @Override
    public void setCallback(final ClientCallback callback) {
        this.delegate.setCallback(callback);
    }

    public static String getLibraryVersion() {
        return AsyncClient.getLibraryVersion();
    }

    public String getSessionId() {
        return this.delegate.getSessionId();
    }

    @Override
    public ActionToken connectAsync(final ConnectOptions options) throws ClientSecurityException, ClientException {
        // Despite the name, this blocks until the token completes or the timeout runs out, and
        // only then returns the token.
        final ActionToken tok = this.delegate.connect(options, null, null);
        tok.waitForCompletion(this.getTimeout());
        return tok;
    }

    @Override
    public void connect(final ConnectOptions options) throws ClientSecurityException, ClientException {
        this.delegate.connect(options, null, null).waitForCompletion(this.getTimeout());
    }

    @Override
    public void connectWithDefaults() throws ClientSecurityException, ClientException {
        this.connect(new ConnectOptions());
    }

    @Override
    public ActionToken submitAsync(final String[] topic, final int[] qos) throws ClientException {
        return this.submitRequestsAsync(topic, qos, null);
    }

    @Override
    public ActionToken submitAsyncListeners(final String[] topic, final MessageListener[] listener) throws ClientException {
        // Every topic gets QoS 1. The array length always matches topic, so topic must not be
        // null.
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        return this.submitRequestsAsync(topic, defaultQos, listener);
    }

    @Override
    public ActionToken submitAsyncWithListener(final String topic, final MessageListener listen) throws ClientException {
        return this.submitRequestsAsync(new String[] { topic }, new int[] { 1 }, new MessageListener[] { listen });
    }

    @Override
    public ActionToken submitWithQos(final String topic, final int qos, final MessageListener listen) throws ClientException {
        return this.submitRequestsAsync(new String[] { topic }, new int[] { qos }, new MessageListener[] { listen });
    }

    @Override
    public ActionToken submitAsyncOne(final String topic) throws ClientException {
        return this.submitAsync(new String[] { topic }, new int[] { 1 });
    }

    @Override
    public ActionToken submitAsyncSingle(final String topic, final int qos) throws ClientException {
        return this.submitAsync(new String[] { topic }, new int[] { qos });
    }

    @Override
    public ActionToken submitAsyncAll(final String[] topic) throws ClientException {
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        return this.submitAsync(topic, defaultQos);
    }

    @Override
    public ActionToken submitRequestsAsync(final String[] topic, final int[] qos, final MessageListener[] listener) throws ClientException {
        // Waits like the blocking variants; the only difference is that the completed token is
        // handed back.
        final ActionToken tok = this.delegate.submit(topic, qos, null, null, listener);
        tok.waitForCompletion(this.getTimeout());
        return tok;
    }

    @Override
    public void submitSingle(final String topic, final int qos) throws ClientException {
        this.submit(new String[] { topic }, new int[] { qos });
    }

    @Override
    public void submitListeners(final String[] topic, final MessageListener[] listeners) throws ClientException {
        final int[] defaultQos = new int[topic.length];
        for (int i = 0; i < defaultQos.length; ++i) {
            defaultQos[i] = 1;
        }
        this.submitRequests(topic, defaultQos, listeners);
    }

    @Override
    public void submit(final String[] topic, final int[] qos) throws ClientException {
        this.submitRequests(topic, qos, null);
    }

    @Override
    public void submitSingleListener(final String topic, final int qos, final MessageListener listener) throws ClientException {
        this.submitRequests(new String[] { topic }, new int[] { qos }, new MessageListener[] { listener });
    }

    @Override
    public void submitWithListener(final String topic, final MessageListener listen) throws ClientException {
        this.submitRequests(new String[] { topic }, new int[] { 1 }, new MessageListener[] { listen });
    }

    @Override
    public void submitOne(final String topic) throws ClientException {
        this.submit(new String[] { topic }, new int[] { 1 });
    }

    @Override
    public void submitRequests(final String[] topic, final int[] qos, final MessageListener[] listener) throws ClientException {
        // Listeners, when given, are matched to topics by index.
        final ActionToken tok = this.delegate.submit(topic, qos, null, null, listener);
        tok.waitForCompletion(this.getTimeout());
        // The granted levels overwrite the caller's qos array in place. qos must be at least as
        // long as the granted array.
        final int[] granted = tok.getGrantedQos();
        for (int i = 0; i < granted.length; ++i) {
            qos[i] = granted[i];
        }
        // a single result of 128 means the request was rejected
        if (granted.length == 1 && qos[0] == 128) {
            // Only a single-topic request throws. With several topics, any 128 entries are left in
            // qos for the caller to inspect.
            throw new ClientException(128);
        }
    }

    @Override
    public void submitAll(final String[] topic) throws ClientException {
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
    public void unsubscribe(final String[] topic) throws ClientException {
        // Unsubscribe blocks with the same configured timeout as submit.
        this.delegate.unsubscribe(topic, null, null).waitForCompletion(this.getTimeout());
    }

    @Override
    public void unsubscribeOne(final String topic) throws ClientException {
        this.unsubscribe(new String[] { topic });
    }

    public ClientConfig getConfig() {
        return this.delegate.getConfig();
    }

    @Override
    public void reconnect() throws ClientException {
        // Returns without waiting for the reconnect to finish.
        this.delegate.reconnect();
    }

    @Override
    public void disconnect() throws ClientException {
        // Waits with no argument, so the timeout field does not bound this call.
        this.delegate.disconnect().waitForCompletion();
    }

    @Override
    public void disconnectWithin(final long timeout) throws ClientException {
        // The timeout argument goes to the delegate. The wait that follows is not bounded by the
        // timeout field.
        this.delegate.disconnectWithin(timeout, null, null).waitForCompletion();
    }

    @Override
    public void close() throws ClientException {
        // Same delegate call as setEnabled, but always with false.
        this.delegate.shutdown(false);
    }

    public void setEnabled(final boolean enabled) throws ClientException {
        // The flag is forwarded unchanged to shutdown.
        this.delegate.shutdown(enabled);
    }

    public void setRange(final long mul, final long div, final boolean randomRange) throws ClientException {
        this.delegate.setRange(mul, div, randomRange);
    }

    @Override
    public void setRangeBasic(final long mul, final long div) throws ClientException {
        this.delegate.setRangeBasic(mul, div);
    }

    @Override
    public void cancelPending() throws ClientException {
        this.delegate.cancelPending();
    }

    @Override
    public SubscriptionToken[] getSubscriptions() {
        return this.delegate.getSubscriptions();
    }

    @Override
    public boolean isConnected() {
        return this.delegate.isConnected();
    }

    @Override
    public String getUri() {
        return this.delegate.getUri();
    }

    @Override
    public String getClientId() {
        return this.delegate.getClientId();
    }

    public void setTimeout(final long timeout) throws IllegalArgumentException {
        // -1 is the lowest accepted value. For example, -2 throws and leaves the old timeout in
        // place.
        if (timeout < -1L) {
            throw new IllegalArgumentException();
        }
        this.timeout = timeout;
    }

    @Override
    public void setCleanSession(final boolean cleanSession) {
        this.delegate.setCleanSession(cleanSession);
    }

    @Override
    public void setMaxWait(final long maxWaitInMilliseconds) throws ClientException {
        this.delegate.setMaxWait(maxWaitInMilliseconds);
    }

    @Override
    public void setWindow(final int window, final int batchSize) throws ClientException {
        this.delegate.setWindow(window, batchSize);
    }

    @Override
    public void publishMessage(final String topicName, final ClientMessage message) throws ClientException, PublishException {
        this.delegate.publish(topicName, message, null, null).waitForCompletion(this.getTimeout());
    }

    @Override
    public void publish(final String topicName, final byte[] payload, final int qos, final boolean retained) throws ClientException, PublishException {
        // Wraps the payload in a ClientMessage and then takes the same blocking path as
        // publishMessage.
        final ClientMessage message = new ClientMessage(payload);
        message.setQos(qos);
        message.setRetained(retained);
        this.publishMessage(topicName, message);
    }

    @Override
    public TopicSubscription getSubscription(final String topic) {
        return this.delegate.getSubscription(topic);
    }

}
