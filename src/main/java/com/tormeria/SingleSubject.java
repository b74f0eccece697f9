/*
 * Subscribes to a source for many SingleSubject observers and caches the source's one terminal
 * signal. The first observer that stays registered triggers the only subscription to source.
 * Success, error or completion then goes to every registered observer that is not disposed.
 * Observers that subscribe later get the cached error, value or completion directly. The observer
 * list is an immutable array swapped by compare-and-set, so add and remove retry until no other
 * thread has changed it in between.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleSubject<T> extends Single4<T> implements SingleObserver2<T> {

    public final AtomicReference<SubjectDisposable<T>[]> observers;

    @SuppressWarnings("rawtypes")
    public static final SubjectDisposable[] EMPTY = new SubjectDisposable[0];

    /**
     * Has the same length as EMPTY, so the two are told apart only by reference. Once observers
     * holds TERMINATED, add returns false and remove returns at once.
     */
    @SuppressWarnings("rawtypes")
    public static final SubjectDisposable[] TERMINATED = new SubjectDisposable[0];

    public final AtomicReference<Subscribable2<T>> source;

    public T value;
    public Throwable error;

    public SingleSubject(Subscribable2<T> source) {
        this.source = new AtomicReference<>(source);
        this.observers = new AtomicReference<>(EMPTY);
    }

    /**
     * The source's disposable is not kept, so an observer's dispose only removes that observer
     * from the array.
     */
    @Override
    public void onSubscribe(Disposable3 d) {

    }

    public boolean add(SubjectDisposable<T> rs) {
        for (; ; ) {
            SubjectDisposable<T>[] a = observers.get();
            if (a == TERMINATED) return false;
            int n = a.length;
            @SuppressWarnings("unchecked") SubjectDisposable<T>[] b = new SubjectDisposable[n + 1];
            System.arraycopy(a, 0, b, 0, n);
            b[n] = rs;
            if (observers.compareAndSet(a, b)) return true;
        }
    }

    public void remove(SubjectDisposable<T> rs) {
        for (; ; ) {
            SubjectDisposable<T>[] a = observers.get();
            int n = a.length;
            if (n == 0) return;
            int j = -1;
            for (int i = 0; i < n; i++) {
                if (a[i] == rs) {
                    j = i;
                    break;
                }
            }
            if (j < 0) return;
            SubjectDisposable<T>[] b;
            if (n == 1) b = SingleSubject.EMPTY;
            else {
                // Example: a = [x, y, z] with rs = y gives j = 1. b gets x, then z is copied from
                // index 2 to index 1, giving [x, z].
                b = new SubjectDisposable[n - 1];
                System.arraycopy(a, 0, b, 0, j);
                System.arraycopy(a, j + 1, b, j, n - j - 1);
            }
            if (observers.compareAndSet(a, b)) return;
        }
    }

    @Override
    public void onComplete() {
        // getAndSet swaps in TERMINATED and returns the previous array. Each observer in that
        // array gets one signal, and any later subscriber takes the cached path.
        for (SubjectDisposable<T> rs : observers.getAndSet(TERMINATED)) {
            if (!rs.isDisposed()) rs.downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        error = e;
        for (SubjectDisposable<T> rs : observers.getAndSet(TERMINATED)) {
            if (!rs.isDisposed()) rs.downstream.onError(e);
        }
    }

    @Override
    public void onSuccess(T v) {
        value = v;
        for (SubjectDisposable<T> rs : observers.getAndSet(TERMINATED)) {
            if (!rs.isDisposed()) rs.downstream.onSuccess(v);
        }
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        SubjectDisposable<T> rs = new SubjectDisposable<>(observer, this);
        // onSubscribe runs before add so the observer can dispose during it. An observer that does
        // so is removed again and never triggers the source subscription.
        observer.onSubscribe(rs);
        if (add(rs)) {
            if (rs.isDisposed()) {
                remove(rs);
                return;
            }
            // getAndSet(null) lets only one subscribeActual call subscribe to source.
            Subscribable2<T> s = source.getAndSet(null);
            if (s != null) {
                s.subscribe(this);
            }
        } else {
            if (rs.isDisposed()) {
                return;
            }
            // A cached error wins over a value. A null cached value, as after onComplete, is
            // replayed as onComplete.
            Throwable ex = error;
            if (ex != null) {
                observer.onError(ex);
                return;
            }
            T v = value;
            if (v != null) {
                observer.onSuccess(v);
            } else {
                observer.onComplete();
            }
        }
    }

    public static final class SubjectDisposable<T> extends AtomicReference<SingleSubject<T>> implements Disposable3 {


        public static final long serialVersionUID = -5791853038359966195L;

        public final SingleObserver2<? super T> downstream;

        public SubjectDisposable(SingleObserver2<? super T> downstream, SingleSubject<T> parent) {
            super(parent);
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void dispose() {
            // getAndSet(null) makes dispose act once, and isDisposed reads true from then on.
            SingleSubject<T> p = getAndSet(null);
            if (p != null) {
                p.remove(this);
            }
        }
    }
}
