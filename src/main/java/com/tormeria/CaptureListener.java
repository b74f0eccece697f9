package com.tormeria;

/**
 * Told when the capture button of a beauty bottom panel is clicked.
 */
public interface CaptureListener {
    void onCaptureClick();
}
