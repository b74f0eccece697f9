package com.tormeria;

import android.view.View;

/**
 * An effect applied to a target view: init prepares it, show and dismiss run it in and out over
 * duration milliseconds.
 */
public abstract class ViewEffect {

    public View target;
    public int duration;

    public ViewEffect() {
    }

    public ViewEffect(View target, int duration) {
        this.target = target;
        this.duration = duration;
    }

    public abstract void init();

    public abstract void show();

    public abstract void dismiss();
}
