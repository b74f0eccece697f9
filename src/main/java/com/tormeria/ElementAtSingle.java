/*
 * Emits the item at a zero-based index of an ObservableSource2 as a Single3 result.
 * ElementAtObserver counts onNext calls. When the count equals index, it disposes upstream and
 * calls onSuccess. If the source completes first, downstream receives onComplete instead. The done
 * flag turns every signal after a terminal event into a no-op, except that a late error is routed
 * to RxJavaPlugins.onError.
 */
package com.tormeria;

/**
 * Emits a particular item from the upstream source or completes if the
 * index is larger than the number of items available.
 *
 * @param <T> the value type of the upstream source
 */
public final class ElementAtSingle<T> extends Single3<T>
        implements BooleanSource<T> {

    public final ObservableSource2<T> source;

    public final long index;

    public ElementAtSingle(ObservableSource2<T> source, long index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new ElementAtObserver<T>(observer, index));
    }

    @Override
    public Observable3<T> toObservable() {
        return RxJavaPlugins.onAssembly(new ObservableElementAt<T>(source, index, null, false));
    }

    public static final class ElementAtObserver<T> implements Observer2<T>, Disposable2 {

        public final SingleObserver<? super T> downstream;

        public final long index;

        public Disposable2 upstream;

        public long count;

        public boolean done;

        public ElementAtObserver(SingleObserver<? super T> actual, long index) {
            this.downstream = actual;
            this.index = index;
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Downstream receives this observer as its handle only when validate accepts the new
            // disposable.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            long c = count;
            // With index 2 and items a, b, c: a and b only raise count to 1 and then 2, c matches
            // and is emitted, and upstream is disposed. After that, done makes any further item a
            // no-op.
            if (c == index) {
                done = true;
                upstream.dispose();
                downstream.onSuccess(t);
                return;
            }
            count = c + 1;
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                downstream.onComplete();
            }
        }
    }
}
