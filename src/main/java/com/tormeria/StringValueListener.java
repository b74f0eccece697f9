/*
 * Declares a callback that receives a property name together with its value.
 */
package com.tormeria;

public interface StringValueListener {
    void onKeyValue(String property, Object value);
}
