/*
 * Wraps a source so that subscribers see none of its values, only how it ends. Each subscription
 * wraps the downstream emitter in an IgnoreObserver, which swallows onNext and forwards onError
 * and onComplete. Disposal goes back to the source's own disposable.
 */
package com.tormeria;

/**
 * Drops every item of the source and passes only its error or completion on.
 *
 * @param <T> the value type
 */
public final class IgnoreElementsObservable<T> extends AbstractObservable<T, T> {

    public IgnoreElementsObservable(SubscribeSource<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> observer) {
        source.subscribe(new IgnoreObserver<T>(observer));
    }

    public static final class IgnoreObserver<T> implements FlowableEmitter<T>, Disposable3 {

        public final FlowableEmitter<? super T> downstream;

        public Disposable3 upstream;

        public IgnoreObserver(FlowableEmitter<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            this.upstream = d;
            // Hands this wrapper downstream rather than the source's disposable, so a cancel from
            // downstream goes through dispose below.
            downstream.onSubscribe(this);
        }

        @Override
        public void onNext(T t) {
            // values are ignored
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Needs onSubscribe to have run first, because upstream stays null until then.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
