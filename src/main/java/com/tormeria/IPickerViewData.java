package com.tormeria;

/**
 * An entry of an options picker; the picker shows getPickerViewText.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
