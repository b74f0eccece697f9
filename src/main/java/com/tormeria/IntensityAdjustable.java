package com.tormeria;

/**
 * An effect whose strength can be set.
 */
public interface IntensityAdjustable {
    void setIntensity(float intensity);
}
