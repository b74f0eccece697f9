package com.tormeria;

/**
 * A filter of the filter panel; its id is the filter id the engine applies.
 */
public class FilterItem extends BeautyIconItem {

    public FilterItem(int nameRes, int iconRes, int filterId, String key) {
        super(filterId, nameRes, iconRes, false, key);
    }

    public FilterItem(int nameRes, int iconRes, int filterId, boolean selected, String key) {
        super(filterId, nameRes, iconRes, selected, key);
    }

    public int getFilterId() {
        return id;
    }
}
