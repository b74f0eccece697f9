// Stand-in for the Paho Android client, hannesa2 fork (info.mqtt.android.service), not served: hands
// everything on to the served Paho client (org.eclipse.paho.client.mqttv3.MqttAsyncClient, in-memory
// persistence) and delivers callbacks on the main thread, as the service-based client does. Errors
// of calls without a listener are logged, not thrown; unregisterResources() stops delivering callbacks.
package info.mqtt.android.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class MqttAndroidClient {
    private static final String TAG = "MqttAndroidClient";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final MqttAsyncClient client;
    private volatile boolean registered = true;

    public MqttAndroidClient(Context context, String serverURI, String clientId) {
        try {
            // Paho's MemoryPersistence keeps in-flight QoS 1 and 2 messages only in memory, so
            // they are lost when the process ends, unlike the service-based client, which keeps
            // them in storage.
            client = new MqttAsyncClient(serverURI, clientId, new MemoryPersistence());
        } catch (MqttException e) {
            throw new IllegalArgumentException("bad MQTT server URI or client id: " + serverURI, e);
        }
    }

    public String getClientId() {
        return client.getClientId();
    }

    public boolean isConnected() {
        return client.isConnected();
    }

    public void setCallback(MqttCallback callback) {
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                if (callback instanceof MqttCallbackExtended) {
                    onMain(() -> ((MqttCallbackExtended) callback).connectComplete(reconnect, serverURI));
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                onMain(() -> callback.connectionLost(cause));
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                onMain(() -> {
                    try {
                        callback.messageArrived(topic, message);
                    } catch (Exception e) {
                        Log.w(TAG, "messageArrived failed", e);
                    }
                });
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                onMain(() -> callback.deliveryComplete(token));
            }
        });
    }

    public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener listener) {
        try {
            return client.connect(options, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    /** Connects again with the last options. */
    public void reconnect() throws MqttException {
        client.reconnect();
    }

    public void unregisterResources() {
        registered = false;
    }

    public IMqttToken disconnect() {
        try {
            return client.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    close();
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    close();
                }
            });
        } catch (MqttException e) {
            Log.w(TAG, "disconnect failed", e);
            close();
            return null;
        }
    }

    public IMqttDeliveryToken publish(String topic, byte[] payload, int qos, boolean retained,
            Object userContext, IMqttActionListener listener) {
        try {
            return client.publish(topic, payload, qos, retained, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener listener) {
        try {
            return client.subscribe(topic, qos, userContext, onMain(listener));
        } catch (MqttException e) {
            fail(listener, e);
            return null;
        }
    }

    public IMqttToken unsubscribe(String topic) {
        try {
            return client.unsubscribe(topic);
        } catch (MqttException e) {
            Log.w(TAG, "unsubscribe failed: " + topic, e);
            return null;
        }
    }

    private void close() {
        try {
            client.close();
        } catch (MqttException e) {
            Log.w(TAG, "close failed", e);
        }
    }

    private void onMain(Runnable r) {
        if (registered) {
            main.post(r);
        }
    }

    private IMqttActionListener onMain(IMqttActionListener listener) {
        if (listener == null) {
            return null;
        }
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken token) {
                onMain(() -> listener.onSuccess(token));
            }

            @Override
            public void onFailure(IMqttToken token, Throwable e) {
                onMain(() -> listener.onFailure(token, e));
            }
        };
    }

    /**
     * Runs when Paho throws before a token exists, so connect, publish and subscribe then return
     * null; the service-based client returns a token instead and reports the error through it.
     */
    private void fail(IMqttActionListener listener, MqttException e) {
        if (listener != null) {
            onMain(() -> listener.onFailure(null, e));
        } else {
            Log.w(TAG, "MQTT call failed", e);
        }
    }
}
