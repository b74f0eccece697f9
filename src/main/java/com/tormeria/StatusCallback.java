/*
 * Extends ConnectionListener with a callback for connection state and account.
 */
package com.tormeria;

public interface StatusCallback extends ConnectionMessageProvider.ConnectionListener {

    void onStatus(boolean connected, String toAccount);

}
