package com.tormeria;

/**
 * Extends MqttClientBase without adding or overriding any member.
 */
public class ObservableSubclassHolder extends MqttClientBase {

}
