/*
 * Callback interface with one method that receives a single int result.
 */
package com.tormeria;

public interface IntCallback {
    void onResult(int time);
}
