/*
 * Combines SingleObserver4 and Disposable3, and exposes its downstream observer through
 * getDownstream.
 */
package com.tormeria;

public interface ConditionalSubscriber<T> extends SingleObserver4<T>, Disposable3 {

  SingleObserver4<? super T> getDownstream();
}// ConditionalSubscriber
