package com.tormeria;

/**
 * A distorting-mirror face of the haha panel; type 0 is none.
 */
public class HahaBean extends BeautyIconItem {

    public HahaBean(int type, int nameRes, int iconRes, String key) {
        super(type, nameRes, iconRes, false, key);
    }

    public HahaBean(int type, int nameRes, int iconRes, boolean selected, String key) {
        super(type, nameRes, iconRes, selected, key);
    }

    public int getType() {
        return id;
    }
}
