/*
 * Declares a callback that receives a CompletableObserver2 result marked as non-null.
 */
package com.tormeria;

public interface ResultCallback4 {

    void onResult(@NonNull CompletableObserver2 result);
}
