package com.tormeria;

/**
 * Selection callback of an attached menu popup: the position and the text of the chosen item.
 */
public interface PopupMenuListener {
    void onSelect(int position, String text);
}
