package com.tormeria;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A beauty page listing effects: its list is filled by loadEffects.
 */
public abstract class EffectPanelBase extends BeautyPanelBase {

    public EffectPanelBase(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void initView() {
        loadEffects();
    }

    public abstract void loadEffects();
}
