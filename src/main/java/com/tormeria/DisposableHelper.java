/*
 * Each static method forwards unchanged to DisposableHelper2, except dispose, which passes this
 * enum's own DISPOSED as the marker.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The same helpers as {@link DisposableHelper2}, under the name the older operators use.
 */
public enum DisposableHelper implements Disposable, DisposedMarker {
    DISPOSED;

    public static boolean isDisposed(Disposable2 d) {
        return DisposableHelper2.isDisposed(d);
    }

    public static <D extends Disposable2> boolean set(AtomicReference<D> field, D d) {
        return DisposableHelper2.set(field, d);
    }

    public static <D extends Disposable2> boolean setOnce(AtomicReference<D> field, D d) {
        return DisposableHelper2.setOnce(field, d);
    }

    public static <D extends Disposable2> boolean replace(AtomicReference<D> field, D d) {
        return DisposableHelper2.replace(field, d);
    }

    /**
     * A field disposed here holds DisposableHelper.DISPOSED; DisposableHelper2.isDisposed still
     * treats it as disposed because that constant implements DisposedMarker.
     */
    public static <D extends Disposable2> boolean dispose(AtomicReference<D> field) {
        return DisposableHelper2.dispose(field, DISPOSED);
    }

    public static boolean validate(Disposable2 current, Disposable2 next) {
        return DisposableHelper2.validate(current, next);
    }

    public static void reportDisposableSet() {
        DisposableHelper2.reportDisposableSet();
    }

    @Override
    public void dispose() {
    }

    /**
     * The constant's dispose does nothing and isDisposed is always true, so a field holding it
     * reads as disposed.
     */
    @Override
    public boolean isDisposed() {
        return true;
    }
}
