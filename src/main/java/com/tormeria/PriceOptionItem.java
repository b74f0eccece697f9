package com.tormeria;

/**
 * A price shown in the price-setting pickers; the picker shows its desc.
 */
public class PriceOptionItem extends TacticsConfig.TacticsItem implements IPickerViewData {
    @Override
    public String getPickerViewText() {
        return getDesc();
    }
}
