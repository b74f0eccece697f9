package com.tormeria;

/**
 * Selection callback of a list popup: the position and the text of the chosen item.
 */
public interface PickerSelectListener {
    void onSexSelected(int position, String text);
}
