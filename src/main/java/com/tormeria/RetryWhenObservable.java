/*
 * Subscribes to the source again each time the handler's returned source emits after a source
 * completion. Every completion pushes a signal into a serialized subject that was given to the
 * handler. The handler's source then drives innerNext, which runs drain to subscribe again. Source
 * items and errors go straight downstream, while an error or completion from the handler's source
 * ends the whole sequence. HalfSerializer, using this observer's own AtomicInteger base and the
 * errors holder, keeps the terminal signals from both sides serialized.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryWhenObservable<T> extends AbstractObservable<T, T> {
    public final MapFunction<? super Publisher<Object>, ? extends SubscribeSource<?>> handler;

    public RetryWhenObservable(SubscribeSource<T> source,
                               MapFunction<? super Publisher<Object>, ? extends SubscribeSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super T> downstream) {

        // Serialized so that signals pushed into it from different threads reach the handler one
        // at a time.
        SafeSubject<Object> signaller = PublishSubject2.create().toSerialized();

        SubscribeSource<?> other;

        try {
            other = ObjectHelper.requireNonNull(handler.apply(signaller), "The handler returned a null ObservableSource");
        } catch (Throwable e) {
            Exceptions2.throwIfFatal(e);
            // A handler that throws or returns null fails the downstream before anything is
            // subscribed.
            EmptySubscription.error(e, downstream);
            return;
        }

        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(downstream, signaller, source);
        downstream.onSubscribe(parent);

        // The handler's source is subscribed before drain makes the first source subscription, so
        // the first completion signal already has a listener.
        other.subscribe(parent.innerObserver);

        parent.drain();
    }

    /**
     * The AtomicInteger this class extends is the one HalfSerializer uses; drain uses the separate
     * wip counter.
     */
    public static final class RetryWhenObserver<T> extends AtomicInteger implements FlowableEmitter<T>, Disposable3 {

        public static final long serialVersionUID = 802743776666017014L;

        public final FlowableEmitter<? super T> downstream;

        public final SafeSubject<Object> signaller;

        public final AtomicInteger wip;

        public final ThrowableHolder errors;

        public final RetryInnerObserver innerObserver;

        public final AtomicReference<Disposable3> upstream;

        public final SubscribeSource<T> source;

        /**
         * True while a source subscription is live; drain subscribes only when it is false.
         */
        public volatile boolean active;

        public RetryWhenObserver(FlowableEmitter<? super T> downstream, SafeSubject<Object> signaller, SubscribeSource<T> source) {
            this.downstream = downstream;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new ThrowableHolder();
            this.innerObserver = new RetryInnerObserver();
            this.upstream = new AtomicReference<Disposable3>();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(upstream, d);
        }

        @Override
        public void onNext(T t) {
            HalfSerializer.onNext(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            // A source error cancels the handler's source before it is reported downstream.
            DisposableHelper2.dispose(innerObserver);
            HalfSerializer.onError(downstream, e, this, errors);
        }

        @Override
        public void onComplete() {
            // Clears the finished subscription and marks it inactive before signalling, so a drain
            // triggered by the handler can subscribe anew.
            DisposableHelper2.replace(upstream, null);
            active = false;
            signaller.onNext(0);
        }

        @Override
        public void dispose() {
            // Cancels both the current source subscription and the handler's source.
            DisposableHelper2.dispose(upstream);
            DisposableHelper2.dispose(innerObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(upstream.get());
        }

        public void innerNext() {
            drain();
        }

        public void innerError(Throwable ex) {
            // An error from the handler's source cancels the current source before it is reported.
            DisposableHelper2.dispose(upstream);
            HalfSerializer.onError(downstream, ex, this, errors);
        }

        public void innerComplete() {
            DisposableHelper2.dispose(upstream);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        public void drain() {
            // Trampoline: only the call that moves wip up from 0 runs the loop, and nested calls
            // just add to wip. Example: drain takes wip to 1 and subscribes; the source completes
            // synchronously and the handler emits, so innerNext's drain raises wip to 2 and
            // returns. Decrementing then gives 1, so the loop runs again and subscribes without
            // recursion.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            do {
                // Stops subscribing again once the upstream reference is disposed.
                if (isDisposed()) {
                    return;
                }
                if (!active) {
                    active = true;
                    source.subscribe(this);
                }
            } while (wip.decrementAndGet() != 0);
        }

        /**
         * An inner class, so each signal from the handler's source calls straight into the
         * enclosing observer.
         */
        public final class RetryInnerObserver extends AtomicReference<Disposable3> implements FlowableEmitter<Object> {

            public static final long serialVersionUID = 3254781284376480842L;
            @Override
            public void onSubscribe(Disposable3 disposable) {
                DisposableHelper2.setOnce(this, disposable);
            }

            @Override
            public void onNext(Object t) {
                innerNext();
            }

            @Override
            public void onError(Throwable e) {
                innerError(e);
            }

            @Override
            public void onComplete() {
                innerComplete();
            }
        }
    }
}
