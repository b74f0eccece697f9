package com.tormeria;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Fades a float window in when it is shown and out when it is dismissed.
 */
public class FloatAnimator {

    public Animator enter(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(200);
    }

    public Animator exit(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f).setDuration(200);
    }
}
