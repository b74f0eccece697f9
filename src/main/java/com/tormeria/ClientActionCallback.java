/*
 * Action listener for heartbeat publishes: success does nothing and failure only reads
 * UserSessionManager2's tag, so neither outcome changes any state.
 */
package com.tormeria;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class ClientActionCallback implements IMqttActionListener {

    @Override
    public void onSuccess(IMqttToken asyncActionToken) {
    }

    @Override
    public void onFailure(IMqttToken asyncActionToken, Throwable throwable) {
        UserSessionManager2.getTag();
    }
}
