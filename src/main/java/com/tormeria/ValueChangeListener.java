/*
 * Callback told of a changed value, with its object and key.
 */
package com.tormeria;

public interface ValueChangeListener extends Marker {


    /**
     * 当值发生改动时回调
     */
    void onValueChanged(Object object, String key, Object newValue);
}
