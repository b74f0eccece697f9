/*
 * Single-method callback receiving an int type and a TopicMessage.
 */
package com.tormeria;

public interface ResultCallback {

    public void onResult(int type, TopicMessage topicResults);
}
