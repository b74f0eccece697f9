package com.tormeria;

/**
 * Listener for heartbeat publishes. Success is ignored, and failure only reads the tag.
 */
public class ClientActionCallback implements ActionListener {

    @Override
    public void onSuccess(AsyncActionToken asyncActionToken) {
    }

    @Override
    public void onFailure(AsyncActionToken asyncActionToken, Throwable throwable) {
        UserSessionManager2.getTag();
    }
}
