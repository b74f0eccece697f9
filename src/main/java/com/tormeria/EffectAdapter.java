package com.tormeria;

import android.content.Context;

import java.util.List;

/**
 * The row of effects of the Effect panel.
 */
public class EffectAdapter extends BeautyIconAdapter<EffectItem> {

    public EffectAdapter(Context context, List<EffectItem> items) {
        super(context, items);
    }
}
