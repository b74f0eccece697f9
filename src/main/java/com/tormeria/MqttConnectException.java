package com.tormeria;

/**
 * An MQTT connection that failed or was cancelled: the code the client gave and its message.
 */
public class MqttConnectException extends Exception {

    public final int code;

    public MqttConnectException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
