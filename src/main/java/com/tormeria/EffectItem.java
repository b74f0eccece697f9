package com.tormeria;

/**
 * An effect of the effect panel; its id is the effect the engine applies.
 */
public class EffectItem extends BeautyIconItem {

    public EffectItem(int id, int nameRes, int iconRes, String key) {
        super(id, nameRes, iconRes, false, key);
    }

    public EffectItem(int id, int nameRes, int iconRes, boolean selected, String key) {
        super(id, nameRes, iconRes, selected, key);
    }

    public int getId() {
        return id;
    }
}
