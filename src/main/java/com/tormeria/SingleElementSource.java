/*
 * Wraps each downstream SingleObserver2 in a SingleElementObserver that holds at most one value
 * from the source. A second value disposes the upstream and raises an error. onComplete emits the
 * held value as a success, or plain completion if none arrived. The done flag blocks every signal
 * after the first terminal one.
 */
package com.tormeria;

/**
 * Signals the only item of the source as a success, completes if the source is empty
 * and signals an error if the source has more than one item.
 *
 * @param <T> the value type
 */
public final class SingleElementSource<T> extends Single4<T> {

    public final SubscribeSource<T> source;

    public SingleElementSource(SubscribeSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> t) {
        source.subscribe(new SingleElementObserver<T>(t));
    }

    public static final class SingleElementObserver<T> implements FlowableEmitter<T>, Disposable3 {
        public final SingleObserver2<? super T> downstream;

        public Disposable3 upstream;

        public T value;

        /**
         * Set by the first terminal outcome. Later onNext and onComplete calls are ignored, and
         * later errors go to RxJavaPlugins2.
         */
        public boolean done;

        public SingleElementObserver(SingleObserver2<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // A null value marks that no item has arrived yet.
            if (value != null) {
                done = true;
                upstream.dispose();
                downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            value = t;
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                // An error after the outcome is settled goes to the global handler rather than to
                // the downstream.
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            T v = value;
            // Cleared before emitting, so the observer drops its reference to the item.
            value = null;
            if (v == null) {
                downstream.onComplete();
            } else {
                downstream.onSuccess(v);
            }
        }
    }
}
