/*
 * Subscribes one FlatMapNotificationSubscriber per downstream; it sits between the source and the
 * downstream, serving as the source's emitter and as the downstream's disposable handle, so
 * disposing downstream disposes the upstream. Value notifications pass through as items, while
 * error and complete notifications dispose the upstream and end the downstream. A done flag keeps
 * signals from reaching the downstream after it has terminated.
 */
package com.tormeria;

/**
 * Turns each item into a {@link Notification} via the selector and emits the signal it holds
 * downstream.
 *
 * @param <T> the value type
 */
public final class FlatMapNotification<T, R> extends AbstractObservable<T, R> {
    public final MapFunction<? super T, ? extends Notification<R>> selector;

    public FlatMapNotification(SubscribeSource<T> source, MapFunction<? super T, ? extends Notification<R>> selector) {
        super(source);
        this.selector = selector;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super R> s) {
        source.subscribe(new FlatMapNotificationSubscriber<>(s, selector));
    }

    public static final class FlatMapNotificationSubscriber<T, R>
            implements FlowableEmitter<T>, Disposable3 {
        public final FlowableEmitter<? super R> downstream;

        public final MapFunction<? super T, ? extends Notification<R>> selector;

        public Disposable2 upstream;

        /**
         * Set by the first onError or onComplete; once true, no further item, error or completion
         * reaches the downstream.
         */
        public boolean done;

        public FlatMapNotificationSubscriber(FlowableEmitter<? super R> actual, MapFunction<? super T, ? extends Notification<R>> selector) {
            this.downstream = actual;
            this.selector = selector;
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
        public void onSubscribe(Disposable3 s) {
            // Accepts only the first upstream handle; downstream sees this subscriber, not the raw
            // upstream.
            if (DisposableHelper2.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // After termination, an incoming item that is itself an error Notification goes to
            // RxJavaPlugins2, since the downstream can no longer receive errors; other items are
            // dropped.
            if (done) {
                if (t instanceof Notification) {
                    Notification n = (Notification)t;
                    if (n.isOnError()) {
                        RxJavaPlugins2.onError(n.getError());
                    }
                }
                return;
            }

            Notification n;

            try {
                // A null result is turned into an exception here, so it takes the same path as a
                // throwing selector.
                n = ObjectHelper.requireNonNull(selector.apply(t),
                        "The selector returned a null Notification");
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other failure disposes upstream before ending
                // downstream with that error.
                Exceptions2.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // Disposing upstream before signalling stops further items; done then blocks any that
            // still arrive.
            if (n.isOnError()) {
                upstream.dispose();
                onError(n.getError());
            } else
                if (n.isOnComplete()) {
                    upstream.dispose();
                    onComplete();
                } else {
                    downstream.onNext((R)n.getValue());
                }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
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
            downstream.onComplete();
        }
    }
}
