package com.tormeria;

/**
 * Told when a call's timer is released because the call ended.
 */
public interface CallCloseListener {
    void onClose();
}
