/*
 * Shares one SingleSource among many observers and caches its outcome. The source is subscribed
 * once, when the first observer that is not yet disposed arrives, and every current observer
 * receives the success, error or completion. Observers live in a copy-on-write array swapped with
 * compareAndSet. Once a terminal signal swaps in TERMINATED, add refuses new observers, which
 * instead get the stored error, the stored value, or onComplete when neither is set.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubject2<T> extends Single3<T> implements SingleObserver<T> {

    public final AtomicReference<SingleSource<T>> source;

    public final AtomicReference<SingleDisposable<T>[]> observers;

    @SuppressWarnings("rawtypes")
    public static final SingleDisposable[] EMPTY = new SingleDisposable[0];

    /**
     * EMPTY and TERMINATED are both zero-length and differ only by identity, so the checks against
     * TERMINATED must stay reference comparisons.
     */
    @SuppressWarnings("rawtypes")
    public static final SingleDisposable[] TERMINATED = new SingleDisposable[0];

    public Throwable error;
    public T value;

    public SingleSubject2(SingleSource<T> source) {
        this.source = new AtomicReference<SingleSource<T>>(source);
        this.observers = new AtomicReference<SingleDisposable<T>[]>(EMPTY);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        SingleDisposable<T> inner = new SingleDisposable<T>(observer, this);
        // onSubscribe runs before add, so an observer that disposes during onSubscribe is added
        // and then removed straight away.
        observer.onSubscribe(inner);
        if (add(inner)) {
            if (inner.isDisposed()) {
                remove(inner);
            } else {
                // getAndSet(null) lets only one caller obtain the source, so the source is
                // subscribed at most once.
                SingleSource<T> source = this.source.getAndSet(null);
                if (source != null) {
                    source.subscribe(this);
                }
            }
        } else {
            if (!inner.isDisposed()) {
                // For a late observer, a stored error takes precedence over a value; with neither
                // stored, completion is signalled.
                Throwable e = error;
                if (e != null) {
                    observer.onError(e);
                } else {
                    T v = value;
                    if (v != null) {
                        observer.onSuccess(v);
                    } else {
                        observer.onComplete();
                    }
                }
            }
        }
    }

    public boolean add(SingleDisposable<T> inner) {
        for (; ; ) {
            SingleDisposable<T>[] current = observers.get();
            if (current == TERMINATED) {
                return false;
            }
            int n = current.length;
            @SuppressWarnings("unchecked")
            SingleDisposable<T>[] next = new SingleDisposable[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = inner;
            if (observers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public void remove(SingleDisposable<T> inner) {
        for (; ; ) {
            SingleDisposable<T>[] current = observers.get();
            int n = current.length;
            if (n == 0) {
                return;
            }
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] == inner) {
                    j = i;
                    break;
                }
            }

            // An observer that is not in the array, or an empty array (which includes TERMINATED),
            // leaves the array unchanged.
            if (j < 0) {
                return;
            }
            SingleDisposable<T>[] next;
            if (n == 1) {
                next = EMPTY;
            } else {
                next = new SingleDisposable[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                // Example: removing index 1 from [a, b, c] copies a, then copies c into slot 1,
                // giving [a, c].
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }
            if (observers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable2 d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(T value) {
        // The value is stored before TERMINATED is swapped in, so observers refused by add can
        // read it.
        this.value = value;
        for (SingleDisposable<T> inner : observers.getAndSet(TERMINATED)) {
            if (!inner.isDisposed()) {
                inner.downstream.onSuccess(value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onError(Throwable e) {
        this.error = e;
        for (SingleDisposable<T> inner : observers.getAndSet(TERMINATED)) {
            if (!inner.isDisposed()) {
                inner.downstream.onError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        for (SingleDisposable<T> inner : observers.getAndSet(TERMINATED)) {
            if (!inner.isDisposed()) {
                inner.downstream.onComplete();
            }
        }
    }

    public static final class SingleDisposable<T>
            extends AtomicReference<SingleSubject2<T>> implements Disposable2 {

        public static final long serialVersionUID = -5791853038359966195L;

        public final SingleObserver<? super T> downstream;

        public SingleDisposable(SingleObserver<? super T> downstream, SingleSubject2<T> parent) {
            super(parent);
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void dispose() {
            // getAndSet(null) makes dispose act only once, and the null parent is what isDisposed
            // reports.
            SingleSubject2<T> parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }
    }
}
