/*
 * Builds one ContextualLoader for each configured item, all sharing the config's path, and passes
 * intensity changes on to the effects that support them.
 */
package com.tormeria;

import android.content.Context;
import android.text.TextUtils;

public class EffectGroup extends EffectGroupBase {
    public EffectGroup(Context context, EffectConfig msg) {
        super(context);
        // A null config, a null item list or an empty path leaves the group with no effects.
        if (msg != null && msg.items != null && !TextUtils.isEmpty(msg.path)) {
            for (int i = 0; i < msg.items.size(); i++)
                this.effects.add(new ContextualLoader(context, msg.items.get((int) i), msg.path));
        }
    }

    public void setIntensity(float intensity) {
        for (int i = 0; i < this.effects.size(); i++) {
            // Null entries and effects that do not implement IntensityAdjustable are skipped
            // without error.
            if (this.effects.get(i) != null && this.effects.get(i) instanceof IntensityAdjustable) {
                ((IntensityAdjustable) this.effects.get(i)).setIntensity(intensity);
            }
        }
    }
}
