package com.tormeria;

import android.view.View;

/**
 * A screen that reports the exposure of its views (ExposureHelper) when they are shown.
 */
public interface HomeTabListener {
    void trackExposure(View view);
}
