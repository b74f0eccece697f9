package com.tormeria;

/**
 * Holds disposables; remove also disposes, delete only takes the disposable out.
 */
public interface DisposableContainer {

    boolean add(Disposable2 d);

    boolean remove(Disposable2 d);

    boolean delete(Disposable2 d);
}
