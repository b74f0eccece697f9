package com.tormeria;

/**
 * Mode of a MessageBase; NONE until one is set.
 */
public enum MessageMode {
    NONE
}
