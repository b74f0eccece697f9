/*
 * Declares one action that takes no arguments and returns nothing.
 */
package com.tormeria;

/**
 * 普通的接口回调
 */

public interface Callback {
    void invoke();
}
