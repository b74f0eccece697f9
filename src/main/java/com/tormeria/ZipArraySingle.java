/*
 * Joins two or more single sources into one result. The coordinator counts how many sources have
 * yet to succeed, and one indexed inner observer per source reports to it. Each success is stored
 * in its own slot of a shared array, and the success that brings the count to zero runs the zipper
 * over all the slots. The first error, or a dispose, sets the count to zero and disposes the other
 * inner observers, so the downstream gets at most one terminal signal.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The coordinator of {@link ZipSingleSource} for two or more sources: each source fills its own
 * slot, and the last success runs the zipper over all of them. Like the one of {@link ZipSingle},
 * for observers that take a {@link Disposable2}.
 */
public final class ZipArraySingle {

    private ZipArraySingle() {
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable2 {

        public static final long serialVersionUID = -5556924161382950569L;

        public final SingleObserver3<? super R> downstream;

        public final ZipInnerObserver<T>[] observers;

        public final ThrowingFunction<? super Object[], ? extends R> zipper;

        public final Object[] values;

        public ZipCoordinator(SingleObserver3<? super R> observer, int n,  ThrowingFunction<? super Object[], ? extends R> zipper) {
            // The count starts at n, the number of successes still awaited. A count of zero or
            // less means the zip is finished, failed or disposed.
            super(n);
            this.downstream = observer;
            this.zipper = zipper;
            @SuppressWarnings("unchecked")
            ZipInnerObserver<T>[] as = new ZipInnerObserver[n];
            for (int i = 0; i < n; i++) {
                as[i] = new ZipInnerObserver<T>(this, i);
            }
            this.observers = as;
            this.values = new Object[n];
        }

        @Override
        public void dispose() {
            // getAndSet(0) lets only the first of dispose or innerError do the teardown. With n =
            // 3 and one success, the count goes from 2 to 0, and a second call sees 0 and does
            // nothing.
            if (getAndSet(0) > 0) {
                for (ZipInnerObserver<T> a : observers) {
                    a.dispose();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return get() <= 0;
        }

        public void innerError( Throwable ex, int index) {
            // Only the first error reaches the downstream. A later error, or one after dispose,
            // goes to the global handler instead.
            if (getAndSet(0) > 0) {
                cancelAll(index);
                downstream.onError(ex);
            } else {
                RxJavaPlugins2.handleError(ex);
            }
        }

        public void innerSuccess(T value, int index) {
            // The slot is written before the decrement, so the observer that brings the count to
            // zero sees every value.
            values[index] = value;
            // With n = 2, the first success leaves 1 and the second reaches 0 and zips. A success
            // after an error or dispose takes the count from 0 to -1, so the zipper does not run.
            if (decrementAndGet() == 0) {
                R r;

                try {
                    r = ObjectHelper.requireNonNull(zipper.apply(values), "The zipper returned a null value");
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    downstream.onError(ex);
                    return;
                }
                downstream.onSuccess(r);
            }
        }

        public void cancelAll(int index) {
            ZipInnerObserver<T>[] observers = this.observers;
            int n = observers.length;
            // The observer at index has already failed, so it is skipped and every other source is
            // disposed.
            for (int i = 0; i < index; i++) {
                observers[i].dispose();
            }
            for (int i = index + 1; i < n; i++) {
                observers[i].dispose();
            }
        }
    }

    public static final class ZipInnerObserver<T> extends AtomicReference<Disposable2> implements SingleObserver3<T> {

        public static final long serialVersionUID = 3323743579927613702L;

        public final ZipCoordinator<T, ?> parent;

        public final int index;

        public ZipInnerObserver(ZipCoordinator<T, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe( Disposable2 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            parent.innerSuccess(value, index);
        }

        @Override
        public void onError( Throwable e) {
            parent.innerError(e, index);
        }

        public void dispose() {
            DisposableHelper2.dispose(this);
        }
    }
}
