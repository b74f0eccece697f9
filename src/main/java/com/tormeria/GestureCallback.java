package com.tormeria;

/**
 * Receives the gestures a TouchGestureListener recognises.
 */
public interface GestureCallback {
}
