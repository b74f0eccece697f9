package com.tormeria;

/**
 * Told by StatusBarDelegate the bar and notch measures after an orientation change.
 */
public interface NotchListener {
    void onNotchChanged(MediaSettings settings);
}
