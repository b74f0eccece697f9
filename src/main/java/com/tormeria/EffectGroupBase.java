package com.tormeria;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of effects applied together; subclasses fill effects.
 */
public class EffectGroupBase {
    public Context context;
    public List<ContextualLoader> effects = new ArrayList<>();

    public EffectGroupBase(Context context) {
        this.context = context;
    }
}
