package com.tormeria;

/**
 * Both an observer and a Disposable3. getDownstream exposes the observer that events are forwarded
 * to.
 */
public interface DownstreamObserver<T> extends SingleObserver2<T>, Disposable3 {

    /**
     * Returns the downstream SingleObserver2.
     * @return the downstream SingleObserver2
     */
    SingleObserver2<? super T> getDownstream();
}
