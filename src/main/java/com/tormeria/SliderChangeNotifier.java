/*
 * Casts an untyped slider to a Material Slider and forwards a value change to the given listener.
 */
package com.tormeria;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * 通知滑块值变化监听器
 */
public final class SliderChangeNotifier {

    public static void notifyValueChange(Slider.OnChangeListener listener, @NonNull Object slider, float value, boolean fromUser) {
        // A slider that is not a Slider throws ClassCastException here.
        listener.onValueChange((Slider) slider, value, fromUser);
    }
}
