/*
 * Holds one text value and returns it as the label that IPickerViewData asks for.
 */
package com.tormeria;

public class PickerItem implements IPickerViewData {
    public String text;
    
    public String getText() {
        return text;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    @Override
    public String getPickerViewText() {
        return text;
    }
}
