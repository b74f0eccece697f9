/*
 * Turns a completion-only source into a subscriber-facing stream that emits no items. Subscribing
 * passes a SourceObserver to source.accept; that observer forwards onSubscribe, onComplete and
 * onError to the subscriber and doubles as its Subscription. source() exposes the wrapped
 * callback.
 */
package com.tormeria;

public final class FlowableFromCompletable<T> extends ObservableSource<T> implements SourceHolder {

    public final ActionCallback source;

    public FlowableFromCompletable(ActionCallback source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.accept(new SourceObserver<>(observer));
    }

    @Override
    public ActionCallback source() {
        return source;
    }

    /**
     * Wraps a downstream Subscriber and exposes a subscription and CompletableObserver interface.
     *
     * @param <T> the value type
     */
    public static final class SourceObserver<T> extends EmptyQueueSubscriptionBase<T>
    implements CompletableObserver {

        /** The downstream subscriber. */
        public final Subscriber<? super T> downstream;

        /** The upstream disposable. */
        public Disposable2 upstream;

        public SourceObserver(Subscriber<? super T> actual) {
            this.downstream = actual;
        }

        @Override
        public void cancel() {
            // Cancelling disposes the upstream and then parks the DISPOSED marker in the field.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            // Completion and error both replace the upstream reference with the DISPOSED marker
            // before signalling, so the finished upstream is no longer held.
            upstream = DisposableHelper.DISPOSED;
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

    }
}
