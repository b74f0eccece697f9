package com.tormeria;

/**
 * A completable observer that is also the Disposable it hands downstream, and tells which observer
 * it forwards to.
 */
public interface DisposableObserver extends CompletableObserver2, Disposable3 {

    CompletableObserver2 getDownstream();
}
