/*
 * Turns MqttClientManager's connect callbacks into the result of the SingleEmitter built in
 * connectMqtt: success emits true, and failure emits an MqttConnectException carrying the code and
 * message.
 */
package com.tormeria;

public class MqttConnectCallback implements MqttClientManager.ConnectListener {

    public final UserSessionManager2 manager;
    public final SingleEmitter emitter;

    public MqttConnectCallback(final UserSessionManager2 manager, final SingleEmitter emitter) {
        this.manager = manager;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(int code, String message) {
        emitter.onError(new MqttConnectException(code, message));
    }

    @Override
    public void onSuccess() {
        emitter.onSuccess(true);
    }
}
