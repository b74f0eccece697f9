/*
 * Manages a disposable kept in an AtomicReference without locks: set, replace, setOnce and trySet
 * install one, and dispose swaps in a marker. Once a field holds any DisposedMarker, none of these
 * methods replaces it, so it stays disposed, and set, replace and setOnce dispose the newcomer
 * instead of installing it. Breaches of the setOnce and validate contract are reported through
 * RxJavaPlugins2.onError rather than thrown.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Static helpers for disposables held in an {@link AtomicReference}; {@link #DISPOSED} marks a
 * field whose content was disposed.
 */
public enum DisposableHelper2 implements Disposable, DisposedMarker {
    DISPOSED;

    /**
     * Null counts as not disposed; any enum constant implementing DisposedMarker, from this helper
     * or an alias helper, counts as disposed.
     */
    public static boolean isDisposed(Disposable2 d) {
        return d instanceof DisposedMarker;
    }

    public static <D extends Disposable2> boolean set(AtomicReference<D> field, D d) {
        for (;;) {
            D current = field.get();
            if (isDisposed(current)) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            // The loop retries when another thread changed the field between get and
            // compareAndSet; the replaced disposable is disposed only after the swap succeeds.
            if (field.compareAndSet(current, d)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
    }

    public static <D extends Disposable2> boolean setOnce(AtomicReference<D> field, D d) {
        if (d == null) {
            RxJavaPlugins2.onError(new NullPointerException("d is null"));
            return false;
        }
        // Only an empty field accepts d; if the field was already disposed the rejection is
        // silent, otherwise a second set is reported.
        if (!field.compareAndSet(null, d)) {
            d.dispose();
            if (!isDisposed(field.get())) {
                reportDisposableSet();
            }
            return false;
        }
        return true;
    }

    public static <D extends Disposable2> boolean replace(AtomicReference<D> field, D d) {
        for (;;) {
            D current = field.get();
            if (isDisposed(current)) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            // Unlike set, the previous content is not disposed; the caller stays responsible for
            // it.
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    public static <D extends Disposable2> boolean dispose(AtomicReference<D> field) {
        return dispose(field, DISPOSED);
    }

    // Disposes the field's content and leaves the given marker in its place.
    @SuppressWarnings("unchecked")
    static <D extends Disposable2> boolean dispose(AtomicReference<D> field, Disposable2 marker) {
        D current = field.get();
        D d = (D) marker;
        if (!isDisposed(current)) {
            // getAndSet lets only one of several concurrent callers see the live content, so it is
            // disposed once; an empty field still returns true, since null is not a marker.
            current = field.getAndSet(d);
            if (!isDisposed(current)) {
                if (current != null) {
                    current.dispose();
                }
                return true;
            }
        }
        return false;
    }

    public static boolean validate(Disposable2 current, Disposable2 next) {
        if (next == null) {
            RxJavaPlugins2.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            reportDisposableSet();
            return false;
        }
        return true;
    }

    public static void reportDisposableSet() {
        RxJavaPlugins2.onError(new IllegalStateException("Disposable already set!"));
    }

    public static <D extends Disposable2> boolean trySet(AtomicReference<D> field, D d) {
        if (!field.compareAndSet(null, d)) {
            if (isDisposed(field.get())) {
                d.dispose();
            }
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
