/*
 * Declares a one-method generic callback that receives an array of subscribers accepting T or any
 * supertype.
 */
package com.tormeria;

public interface MultiObserver<T> {

    void onEmit(Subscriber<? super T>[] s);
}
