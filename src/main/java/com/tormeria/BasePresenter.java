package com.tormeria;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Drives one list of the beauty panel inside its container: initItems fills it, restoreSelection
 * shows the selected item again, onValueChanged applies the seek bar's value. The callback shows or
 * hides the panel's seek bar.
 */
public abstract class BasePresenter {

    public interface Callback {
        void updateSeekBar(boolean show, int max, int progress, int type);
    }

    public Context context;
    public ViewGroup container;
    public Callback callback;

    public BasePresenter(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    public abstract void restoreSelection();

    public abstract void initItems();

    public abstract void onValueChanged(float progress, int currentValue);
}
