/*
 * Immutable pair of a topic and a message; the constructor takes the topic first and the message
 * second.
 */
package com.tormeria;

public class TopicMessage {
    public final String message;
    public final String topic;

    public TopicMessage(String topic,String message) {
        this.topic = topic;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getTopic() {
        return topic;
    }
}
