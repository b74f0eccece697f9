/*
 * Manages one MQTT connection over SSL and the list of topic subscriptions that must survive
 * reconnects. configure checks that no client exists, stores the settings, then doConnect builds
 * the client with MqttCallbackHandler as its callback; the handler reports the first success and
 * replays subscriptions on every connect. subscribe and unsubscribe edit the stored list under
 * subscribeLock and contact the broker only while connected. disconnect tears the client down and
 * cancels any pending reconnect task. handleMessage turns incoming messages into event bus posts.
 */
package com.tormeria;

import ai.whisper.center.notify.SYSTokenExpireNotify;
import ai.whisper.center.notify.SYSTokenInvalidNotify;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.aliyun.aliyunface.utils.StringUtil;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import com.lychat.love.R;

import info.mqtt.android.service.MqttAndroidClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class MqttClientManager extends MqttClientBase {
    public static final String TAG = MqttClientManager.class.getSimpleName();
    /**
     * R is the value of permission, to show it can read data.
     */
    public static final String READ = "R";
    public static final String WRITE = "W";
    public static final String READ_WRITE = "RW";


    /**
     * This is a lint-time check only: strings annotated with it must be READ, WRITE or READ_WRITE,
     * and the annotation is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            READ,
            WRITE,
            READ_WRITE
    })
    public @interface PermissionDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QosDef {
    }

    /**
     * Holds one stored subscription; its listener is passed again on every resubscribe after a
     * connect or reconnect.
     */
    public static final class Subscription {
        public final TopicInfo topicInfo;

        public final IMqttActionListener listener;

        public Subscription(TopicInfo topicInfo, IMqttActionListener listener) {
            this.topicInfo = topicInfo;
            this.listener = listener;
        }
    }

    public static final class TopicInfo {
        public final String topic;
        public final String type;
        public final int qos;

        public TopicInfo(String topic, String type, int qos) {
            this.topic = topic;
            this.type = type;
            this.qos = qos;
        }

        public String getTopic() {
            return topic;
        }

        public String getType() {
            return type;
        }

        public int getQos() {
            return qos;
        }
    }


    public MqttAndroidClient client;
    public String serverUri;

    /**
     * Holds the one-shot listener for the current connect attempt; every path that reports through
     * it clears the field first.
     */
    public ConnectListener callback;


    public final List<Subscription> subscriptions = new ArrayList<>();
    public final Object connectLock = new Object(); // lock used to synchronize the sections of the code which access the MQTT client instance
    public final Object subscribeLock = new Object(); // lock used to synchronize the sections of the code which manage the subscriptions
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public String token;
    public long expireTime;
    /**
     * Decides whether subscribe and unsubscribe contact the broker; the callback handler sets it
     * true after each connect and false on connection loss.
     */
    public boolean connected;
    public String clientId;
    public boolean cleanSession;
    public String username;
    public String password;

    /**
     * The map is static, so every manager in the process shares it, keyed by MQTT client ID, with
     * one pending reconnect task per ID.
     */
    public static HashMap<String,ScheduledFuture<?>> reconnectTasks = new HashMap<>();

    public void connect(String serverUri, String clientId, String userName, String password, boolean cleanSession, String token, long expire, @Nullable ConnectListener callback) {
        // The port is passed as null, so this path always connects on port 8883.
        configure(serverUri, null, clientId, userName, password, cleanSession, token, expire, callback);
    }


    public final void doConnect() {
        synchronized (connectLock) {

            // A new client is built on each call; configure only reaches here when no client
            // exists.
            client = new MqttAndroidClient(Utils.getApp(), serverUri, clientId);
            client.setCallback(new MqttCallbackHandler(this));
            MqttConnectOptions options = new MqttConnectOptions();
            // The keep-alive interval is in seconds, and automatic reconnect lets the client
            // library retry on its own alongside the handler's scheduled task.
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(30);
            options.setCleanSession(cleanSession);
            options.setUserName(username);
            // password must be non-null here, since toCharArray is called on it.
            options.setPassword(password.toCharArray());
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable e) {
                    // A connect failure reports code 1; success is reported from connectComplete
                    // in the callback handler, not here.
                    MqttClientManager.ConnectListener cb = callback;
                    callback = null;
                    if (cb != null) {
                        cb.onFailure(1, e.getLocalizedMessage());
                    }
                }
            });
        }
    }

    public void disconnect() {
        synchronized (connectLock) {
            synchronized (subscribeLock) {
                MqttAndroidClient client = this.client;
                if (client == null) {
                    return;
                }
                ConnectListener callback = this.callback;
                // This must run before client is cleared, because cancelTask reads the current
                // client's ID to remove the map entry.
                cancelTask(reconnectTasks.get(client.getClientId()));
                this.client = null;
                this.callback = null;

                client.unregisterResources();

                client.disconnect();
                if (callback != null) {
                    // A connect still pending is reported as canceled with code 2.
                    callback.onFailure(2, Utils.getApp().getString(R.string.datacenter_mqtt_connect_canceled));
                }
                connected = false;
            }
        }
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isConnected() {
        // The field is read once so a concurrent disconnect cannot null it between the check and
        // the call.
        MqttAndroidClient client = this.client;
        if (client == null) {
            return false;
        }
        return client.isConnected();
    }

    public final void handleMessage(String topic, MqttMessage message) {
        if (getEventBus()==null)
            return;

        if (topic.equals("$SYS/tokenExpireNotice")) {
            // The two $SYS topics carry JSON payloads, which are parsed into notify objects
            // instead of being posted as a TopicMessage.
            getEventBus().post(new Gson().fromJson(message.toString(), SYSTokenExpireNotify.class));
            return;
        }
        if (topic.equals("$SYS/tokenInvalidNotice")) {
            getEventBus().post(new Gson().fromJson(message.toString(), SYSTokenInvalidNotify.class));
            return;
        }

        // 去掉 topic 末尾的斜杠
        if (topic.lastIndexOf("/") == topic.length() - 1) {
            // One trailing slash is stripped, so "chat/room/" becomes "chat/room" and listeners
            // see a single form of each topic.
            topic = topic.substring(0, topic.length() - 1);
        }

        getEventBus().post(new TopicMessage(topic, message.toString()));
    }

    public void publish(String topic, String payload, int qos, IMqttActionListener callback) {
        MqttAndroidClient client = this.client;
        if (client == null) {
            callback.onFailure(null, new Exception("MQTT client not exist."));
            return;
        }
        // The payload bytes use the platform default charset, and the message is not retained.
        client.publish(topic, payload.getBytes(), qos, false, null, callback);
    }

    public void subscribe(MqttClientManager.TopicInfo info, @Nullable IMqttActionListener actionListener) {
        synchronized (subscribeLock) {
            // The subscription is stored even while offline, so the next connect replays it.
            subscriptions.add(new MqttClientManager.Subscription(info, actionListener));
            if (connected) {
                client.subscribe(info.getTopic(), info.getQos(), null, actionListener);
            }
        }
    }

    public void unsubscribe(String topic) {
        synchronized (subscribeLock) {
            Subscription subscription = null;
            int subscriptionCount = subscriptions.size();
            for (int i = 0; i < subscriptionCount; i++) {
                Subscription sub = subscriptions.get(i);
                if (sub.topicInfo.topic.equals(topic)) {
                    // Only the first entry with this topic is removed; duplicates need one call
                    // each.
                    subscription = subscriptions.remove(i);
                    break;
                }
            }

            if (connected && subscription != null) {
                client.unsubscribe(topic);
            }
        }
    }

    public final void cancelReconnect(String key) {
        ScheduledFuture<?> future = reconnectTasks.get(key);
        cancelTask(future);
    }

    /**
     * The map entry removed is the one for the current client's ID, whichever future was passed,
     * so client must still be set when this runs.
     */
    public final void cancelTask(ScheduledFuture<?> future) {
        if (future!=null && !future.isCancelled()) {
            future.cancel(true);
        }
        reconnectTasks.remove(client.getClientId());

    }

    public interface ConnectListener {
        void onSuccess();

        void onFailure(int code, String message);
    }

    public void configure(String serverUri, String port, String clientId, String username, String password, boolean cleanSession, String token, long expireTime, @Nullable ConnectListener callback) {

        synchronized (connectLock) {
            if (client != null) {
                if (callback != null) {
                    // Code 3 means a client already exists, and the stored settings are left
                    // unchanged.
                    callback.onFailure(3, "Already connected");
                }
                return;
            }
        }

        String uri = "ssl://" + serverUri + ":" + (StringUtil.isNullorEmpty(port)?"8883":port);

        this.serverUri = uri;


        this.clientId = clientId;
        this.username = username;
        this.token = token;
        this.expireTime = expireTime;
        this.callback = callback;
        this.password = password;
        this.cleanSession = cleanSession;

        doConnect();
    }
}
