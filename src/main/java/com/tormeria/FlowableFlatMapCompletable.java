/*
 * Maps each upstream item to an ActionCallback, subscribes an inner observer to it, and signals
 * only completion or error downstream; the items themselves are never passed on. The subscriber
 * keeps an atomic count that starts at 1 for the upstream and gains 1 for each inner. Once the
 * count reaches zero, it terminates downstream through the shared AtomicThrowable. With a bounded
 * maxConcurrency it requests that many items up front, and one more each time a completion or
 * delayed error is counted while the count stays above zero.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableFlatMapCompletable<T> extends AbstractFlowableWithUpstream<T, T> {

    public final ThrowingFunction<? super T, ? extends ActionCallback> mapper;

    public final boolean delayErrors;

    public final int maxConcurrency;

    public FlowableFlatMapCompletable(ObservableSource<T> source, ThrowingFunction<? super T, ? extends ActionCallback> mapper,
                               boolean delayErrors, int maxConcurrency) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new FlatMapCompletableSubscriber<>(observer, mapper, delayErrors, maxConcurrency));
    }

    public static final class FlatMapCompletableSubscriber<T> extends BasicQueueSubscription<T>
            implements FlowableSubscriber<T> {

        public static final long serialVersionUID = 8443155186132538303L;

        public final Subscriber<? super T> downstream;

        public final ThrowingFunction<? super T, ? extends ActionCallback> mapper;

        public final boolean delayErrors;

        public final CompositeDisposable inners;

        public final AtomicThrowable errors;

        public Subscription upstream;

        public final int maxConcurrency;

        public volatile boolean cancelled;

        public FlatMapCompletableSubscriber(Subscriber<? super T> subscriber,
                                     ThrowingFunction<? super T, ? extends ActionCallback> mapper, boolean delayErrors, int maxConcurrency) {
            downstream = subscriber;
            this.mapper = mapper;
            this.delayErrors = delayErrors;
            this.errors = new AtomicThrowable();
            this.inners = new CompositeDisposable();
            this.maxConcurrency = maxConcurrency;
            // The initial 1 stands for the upstream itself, so inners that finish early cannot
            // bring the count to zero while the upstream is still active.
            lazySet(1);
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(upstream, s)) {
                upstream = s;
                downstream.onSubscribe(this);
                // Integer.MAX_VALUE means unbounded and requests Long.MAX_VALUE; any other value,
                // for example 4, requests 4 items and later replenishes them one at a time.
                int mc = maxConcurrency;
                if (mc == Integer.MAX_VALUE) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.request(mc);
                }
            }
        }

        @Override
        public void onNext(T value) {
            ActionCallback co;

            try {
                // A mapper exception or a null result cancels the upstream and goes through
                // onError like any other error.
                co = Objects.requireNonNull(mapper.apply(value), "The mapper returned a null CompletableSource");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.cancel();
                onError(e);
                return;
            }

            // The count is incremented before subscribing, so an inner that completes
            // synchronously brings it back to the previous value instead of reaching zero early.
            // Example: the count is 1, an item arrives and makes it 2, then the inner completes at
            // once and it returns to 1.
            getAndIncrement();

            InnerCompletableObserver inner = new InnerCompletableObserver();

            if (!cancelled && inners.add(inner)) {
                co.accept(inner);
            }
        }

        @Override
        public void onComplete() {
            // Shared by upstream completion and innerComplete(); whichever call brings the count
            // to zero terminates downstream through the collected error state.
            if (decrementAndGet() == 0) {
                errors.tryTerminateConsumer(downstream);
            } else if (maxConcurrency != Integer.MAX_VALUE) {
                upstream.request(1);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Acts only when addThrowable accepts the error. With delayErrors, the error is
            // recorded and counted like a completion. Otherwise the cancelled flag, the upstream
            // and every inner are shut down before downstream is terminated at once.
            if (errors.addThrowable(e)) {
                if (delayErrors) {
                    if (decrementAndGet() == 0) {
                        errors.tryTerminateConsumer(downstream);
                    } else if (maxConcurrency != Integer.MAX_VALUE) {
                        upstream.request(1);
                    }
                } else {
                    cancelled = true;
                    upstream.cancel();
                    inners.dispose();
                    errors.tryTerminateConsumer(downstream);
                }
            }
        }

        @Override
        public void request(long n) {

        }

        @Override
        public void cancel() {
            // Setting cancelled before disposing the inners keeps onNext from subscribing new
            // ones; the shared error holder is then terminated.
            cancelled = true;
            upstream.cancel();
            inners.dispose();
            errors.terminate();
        }

        @Nullable2
        @Override
        public T poll() {
            return null;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public void clear() {
        }

        @Override
        public int requestFusion(int mode) {
            // Keeps only the bit worth 2 from the requested mode, so 3 gives 2 and 1 gives 0.
            return mode & 2;
        }

        public final class InnerCompletableObserver
                extends AtomicReference<Disposable2>
                implements CompletableObserver, Disposable2 {

            public static final long serialVersionUID = 8606673141535671828L;

            @Override
            public void onSubscribe(Disposable2 d) {
                DisposableHelper.replace(this, d);
            }

            @Override
            public void onError(Throwable e) {
                innerError(this, e);
            }

            @Override
            public void onComplete() {
                innerComplete(this);
            }

            @Override
            public void dispose() {
                DisposableHelper.dispose(this);
            }

            @Override
            public boolean isDisposed() {
                return DisposableHelper.isDisposed(get());
            }

        }

        /**
         * Removing the inner before counting leaves the composite holding only inners that are
         * still running.
         */
        public void innerError(InnerCompletableObserver inner, Throwable e) {
            inners.remove(inner);
            onError(e);
        }

        public void innerComplete(InnerCompletableObserver inner) {
            inners.remove(inner);
            onComplete();
        }

    }
}
