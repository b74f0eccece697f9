/*
 * Turns a source into a completion-only signal. subscribeActual wraps the observer in
 * ConverterObserver, which drops every value and forwards only subscription, error and completion.
 * fuseToObservable offers the same source as an IgnoreElementsObservable, passed through
 * RxJavaPlugins2.onAssembly.
 */
package com.tormeria;

public final class IgnoreElementsCompletable<T> extends Observable2 implements FuseToObservableV3<T> {
    public final SubscribeSource<T> source;

    public IgnoreElementsCompletable(SubscribeSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        source.subscribe(new ConverterObserver<>(observer));
    }

    @Override
    public SubscribeSource<T> fuseToObservable() {
        return RxJavaPlugins2.onAssembly(new IgnoreElementsObservable<>(source));
    }

    /*
     * Observer that ignores the values and forwards the subscription,
     * error and completion to a CompletableObserver.
     *
     * @param <T> the upstream element type
     */
    public static final class ConverterObserver<T>
            implements FlowableEmitter<T>, Disposable3 {

        public final CompletableObserver2 downstream;

        public Disposable3 upstream;

        public ConverterObserver(CompletableObserver2 observer) {
            this.downstream = observer;
        }

        @Override
        public boolean isDisposed() {
            // Reads the upstream handle, so it needs onSubscribe to have run first.
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable3 upstream) {
            this.upstream = upstream;
            // The downstream gets this wrapper as its disposable, so its dispose and isDisposed
            // calls reach the upstream.
            downstream.onSubscribe(this);
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onNext(T t) {
            // values are ignored
        }
    }
}
