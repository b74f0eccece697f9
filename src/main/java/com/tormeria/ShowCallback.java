/*
 * Receives one notification when something is shown and another when it is hidden.
 */
package com.tormeria;

public interface ShowCallback {
    void onShow();
    void onHide();
}
