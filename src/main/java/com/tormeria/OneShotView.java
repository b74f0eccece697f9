/*
 * Abstract inflated view that adds a visibility flag, a first-pass flag that takeFirstPass reports
 * as true exactly once per instance, and an empty onRecycle hook.
 */
package com.tormeria;

import android.content.Context;
import android.view.ViewGroup;

public abstract class OneShotView extends BaseInflatedView {
    public boolean firstPass = true;
    public boolean visible;

    public OneShotView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public OneShotView(Context context, ViewGroup parent, Object... args) {
        super(context, parent, args);
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns true on the first call only; nothing shown resets firstPass, so every later call
     * returns false.
     */
    public boolean takeFirstPass() {
        if (this.firstPass) {
            this.firstPass = false;
            return true;
        } else {
            return false;
        }
    }

    public void onRecycle() {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
