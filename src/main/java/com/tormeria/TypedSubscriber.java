/*
 * Observer that is also disposable. asSubscriber returns an observer view accepting T.
 */
package com.tormeria;

public interface TypedSubscriber<T> extends Observer4<T>, Disposable2 {
    Observer4<? super T> asSubscriber();
}
