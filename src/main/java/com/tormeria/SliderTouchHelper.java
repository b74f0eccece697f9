/*
 * Forwards touch start and stop to a RangeSlider listener, casting the given object; an argument
 * that is not a RangeSlider throws ClassCastException.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import com.google.android.material.slider.RangeSlider;

public final class SliderTouchHelper {

  public static void startTrackingTouch(
      RangeSlider.OnSliderTouchListener listener, @NonNull Object slider) {
    listener.onStartTrackingTouch((RangeSlider) slider);
  }

  public static void stopTrackingTouch(
      RangeSlider.OnSliderTouchListener listener, @NonNull Object slider) {
    listener.onStopTrackingTouch((RangeSlider) slider);
  }
}
