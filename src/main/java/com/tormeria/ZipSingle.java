/*
 * Combines several single-value sources into one result. Each source reports to its own inner
 * observer, and a shared coordinator stores values by index and counts down from the source count.
 * When the last value arrives it applies the zipper to the values array. The first error, or a
 * dispose, drops the count to zero and disposes the other inner observers; later errors go to
 * RxJavaPlugins2.handleError. With exactly one source, the zipper runs through a map that wraps
 * the value in a one-element array.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ZipSingle<T, R> extends Single2<R> {

    public final Subscribable<? extends T>[] sources;

    public final MapFunction<? super Object[], ? extends R> zipper;

    public ZipSingle( Subscribable<? extends T>[] sources,  MapFunction<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual( SingleObserver4<? super R> observer) {
        Subscribable<? extends T>[] sources = this.sources;
        int n = sources.length;
        if ( n == 1) {
            sources[0].subscribe(new MapSingle.MapSingleObserver<>(observer, new ZipperMapper()));
            return;
        }
         ZipCoordinator<T, R> coordinator = new ZipCoordinator<>(observer, n, this.zipper);
        // onSubscribe comes first, so the observer can dispose before or during the subscribe
        // loop, which then stops.
        observer.onSubscribe(coordinator);
        for (int i = 0; i < n && !coordinator.isDisposed(); i++) {
             Subscribable<? extends T> source = sources[i];
            // A null entry fails the whole zip with an error tied to its index, and sources after
            // it are never subscribed.
            if (source == null) {
                coordinator.innerError(new NullPointerException("One of the sources is null"), i);
                return;
            }
            source.subscribe(coordinator.observers[i]);
        }
    }

    public final class ZipperMapper implements MapFunction<T, R> {
        public ZipperMapper() {
        }

        @Override
        public R apply(T t) throws Exception {
            return ObjectHelper.requireNonNull(ZipSingle.this.zipper.apply(new Object[] { t }), "The zipper returned a null value");
        }
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable3 {

        public static final long serialVersionUID = -5556924161382950569L;

        public final SingleObserver4<? super R> downstream;

        public final ZipInnerObserver<T>[] observers;

        public final MapFunction<? super Object[], ? extends R> zipper;

        public final Object[] values;

        public ZipCoordinator(SingleObserver4<? super R> observer, int n,  MapFunction<? super Object[], ? extends R> zipper) {
            // The counter starts at n remaining successes; zero or below means finished or
            // disposed.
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
            // getAndSet(0) lets only the first of dispose and innerError act. After that a late
            // success decrements 0 to -1, never reaching 0, so nothing is emitted.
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
            if (getAndSet(0) > 0) {
                cancelAll(index);
                downstream.onError(ex);
            } else {
                RxJavaPlugins2.handleError(ex);
            }
        }

        public void innerSuccess(T value, int index) {
            // The value is stored before the atomic decrement, so the source that succeeds last
            // sees all stored values; e.g. with three sources the counter goes 3, 2, 1, 0 and the
            // third success zips.
            values[index] = value;
            if (decrementAndGet() == 0) {
                R r;

                try {
                    // A null zipper result becomes a NullPointerException; fatal throwables are
                    // rethrown and others go to onError.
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
            // The failing source is skipped because it has already terminated.
            for (int i = 0; i < index; i++) {
                observers[i].dispose();
            }
            for (int i = index + 1; i < n; i++) {
                observers[i].dispose();
            }
        }
    }

    public static final class ZipInnerObserver<T> extends AtomicReference<Disposable3> implements SingleObserver4<T> {

        public static final long serialVersionUID = 3323743579927613702L;

        public final ZipCoordinator<T, ?> parent;

        public final int index;

        public ZipInnerObserver(ZipCoordinator<T, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe( Disposable3 d) {
            // setOnce stores the upstream disposable so the coordinator can dispose this source
            // later.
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
