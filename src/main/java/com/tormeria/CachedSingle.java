/*
 * Caches the one result of a single-value source and shares it: only the first subscriber to join
 * the waiting list subscribes to the source, and each waiting observer that has not disposed gets
 * the same value or error. Waiting observers sit in a copy-on-write array swapped by
 * compare-and-set; termination swaps in a sentinel array, after which new subscribers get the
 * stored result replayed at once.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class CachedSingle<T> extends Single2<T> implements SingleObserver4<T> {
    public final Subscribable<? extends T> source;

    /**
     * Never decremented, so only the subscriber that sees 0 subscribes to the source.
     */
    public final AtomicInteger wip;

    public final AtomicReference<CacheObserver<T>[]> observers;

    public static final CacheObserver[] EMPTY_ARRAY = new CacheObserver[0];
    /**
     * A separate instance from EMPTY_ARRAY, recognized by identity only; once stored, addObserver
     * refuses entries and removeObserver, seeing length 0, leaves it in place.
     */
    public static final CacheObserver[] TERMINATED_ARRAY = new CacheObserver[0];

    public T value;

    public Throwable error;

    public CachedSingle(Subscribable<? extends T> source) {
        this.source = source;
        this.wip = new AtomicInteger();
        this.observers = new AtomicReference<CacheObserver<T>[]>(EMPTY_ARRAY);
    }

    @Override
    public void onSubscribe(Disposable3 d) {
    }

    @Override
    public void subscribeActual(SingleObserver4<? super T> observer) {
        CacheObserver<T> co = new CacheObserver<T>(observer, this);
        observer.onSubscribe(co);

        if (addObserver(co)) {
            // A dispose inside onSubscribe ran removeObserver before the add and found nothing, so
            // the observer is removed again here.
            if (co.isDisposed()) {
                removeObserver(co);
            }
            if (wip.getAndIncrement() == 0) {
                source.subscribe(this);
            }
        } else {

            // already terminated: replay the cached result
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
            } else {
                observer.onSuccess(value);
            }
        }
    }

    /**
     * Returns false only after termination; otherwise appends into a fresh copy, e.g. [a, b]
     * becomes [a, b, c], retrying whenever another thread swapped the array first.
     */
    public boolean addObserver(CacheObserver<T> observer) {
        for (; ; ) {
            CacheObserver<T>[] a = observers.get();
            if (a == TERMINATED_ARRAY) {
                return false;
            }
            int n = a.length;

            @SuppressWarnings("unchecked")
            CacheObserver<T>[] b = new CacheObserver[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = observer;

            if (observers.compareAndSet(a, b)) {
                return true;
            }
        }
    }

    public void removeObserver(CacheObserver<T> observer) {
        for (; ; ) {
            CacheObserver<T>[] a = observers.get();
            int n = a.length;
            if (n == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == observer) {
                    j = i;
                    break;
                }
            }
            if (j < 0) {
                return;
            }

            CacheObserver<T>[] b;
            if (n == 1) {
                b = EMPTY_ARRAY;
            } else {
                // With n = 3 and j = 1, b gets a[0] then a[2].
                b = new CacheObserver[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (observers.compareAndSet(a, b)) {
                return;
            }
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        // Taking the list and closing it in one atomic step means each observer is either
        // signalled here or replayed in subscribeActual, not both; value is set first so a late
        // subscriber that sees the closed list also sees it.
        for (CacheObserver<T> co : observers.getAndSet(TERMINATED_ARRAY)) {
            if (!co.isDisposed()) {
                co.observer.onSuccess(value);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        for (CacheObserver<T> co : observers.getAndSet(TERMINATED_ARRAY)) {
            if (!co.isDisposed()) {
                co.observer.onError(e);
            }
        }
    }

    public static final class CacheObserver<T> extends AtomicBoolean implements Disposable3 {

        public static final long SERIAL_UID = 7514387411091976596L;

        public final SingleObserver4<? super T> observer;

        public final CachedSingle<T> parent;

        public CacheObserver(SingleObserver4<? super T> observer, CachedSingle<T> parent) {
            this.observer = observer;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) {
                parent.removeObserver(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
