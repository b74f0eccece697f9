package com.tormeria;

import com.tormeria.beautylibrary.bean.MHCommonBean;

/**
 * An entry of a beauty icon list: its id, title string and icon, and whether it is selected;
 * mKey is the name the SDK config lists it under.
 */
public class BeautyIconItem extends MHCommonBean {
    public int id;
    public int nameRes;
    public int iconRes;
    public boolean selected;

    public BeautyIconItem(int id, int nameRes, int iconRes, boolean selected, String key) {
        this.id = id;
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.selected = selected;
        this.mKey = key;
    }

    public int getNameRes() {
        return nameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
