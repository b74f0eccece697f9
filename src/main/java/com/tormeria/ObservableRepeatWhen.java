/*
 * Operator that re-runs a source sequence each time a caller-supplied handler signals. On
 * subscription it creates a signaller subject and lets the handler turn it into a trigger
 * observable. It then subscribes an inner observer to that trigger and calls drain once to make
 * the first source subscription. Each source completion empties the upstream slot, clears the
 * subscribed flag and pushes a tick into the signaller, and each trigger emission calls drain to
 * subscribe again. Source items and errors go downstream through HalfSerializer, and trigger
 * completion or error ends the downstream and disposes the current source.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Resubscribes to the source each time the handler's observable emits after the source completed.
 */
public final class ObservableRepeatWhen<T> extends AbstractObservableOperator<T, T> {
    public final ThrowingFunction<? super Observable3<Object>, ? extends ObservableSource2<?>> handler;

    public ObservableRepeatWhen(ObservableSource2<T> source,
            ThrowingFunction<? super Observable3<Object>, ? extends ObservableSource2<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Subject<Object> signaller = PublishSubject3.create();
        ObservableSource2<?> otherSource;
        try {
            // If the handler throws or returns null, the source is never subscribed: the error
            // goes to the observer through EmptyDisposable and the method returns.
            otherSource = (ObservableSource2) Objects.requireNonNull(handler.apply(signaller),
                    "The handler returned a null ObservableSource");
        } catch (Throwable error) {
            // Fatal errors are rethrown here instead of being delivered downstream.
            Exceptions.throwIfFatal(error);
            EmptyDisposable.error(error, observer);
            return;
        }
        RepeatWhenObserver parent = new RepeatWhenObserver(observer, signaller, this.source);
        // Downstream receives its disposable before anything is subscribed, so it can dispose
        // early; drain checks isDisposed before the first source subscribe.
        observer.onSubscribe(parent);
        // The trigger is subscribed before the first source run, so a tick sent on the first
        // source completion already has a listener.
        otherSource.subscribe(parent.inner);
        parent.drain();
    }

    public static final class RepeatWhenObserver<T> extends AtomicInteger
            implements Observer2<T>, Disposable2 {
        public static final long serialVersionUID = 802743776666017014L;
        public final AtomicThrowable errors;
        public final Observer2<? super T> downstream;
        public final RepeatWhenObserver<T>.InnerObserver inner;
        /**
         * True while a source run is active. It is cleared in onComplete and read in drain, which
         * can be entered from trigger emissions.
         */
        public volatile boolean subscribed;
        public final AtomicReference<Disposable2> upstream;
        /**
         * Guards drain only; the counter inherited from AtomicInteger is a separate one, passed as
         * this to the HalfSerializer calls.
         */
        public final AtomicInteger wip;
        public final Subject<Object> signaller;
        public final ObservableSource2<T> source;

        public final class InnerObserver extends AtomicReference<Disposable2>
                implements Observer2<Object> {
            public static final long serialVersionUID = 3254781284376480842L;

            @Override
            public void onComplete() {
                innerComplete();
            }

            @Override
            public void onError(Throwable error) {
                innerError(error);
            }

            @Override
            public void onNext(Object ignored) {
                innerNext();
            }

            @Override
            public void onSubscribe(Disposable2 disposable) {
                // Keeps the trigger's disposable so that dispose and a source error can cancel the
                // trigger later.
                DisposableHelper.setOnce(this, disposable);
            }
        }

        public RepeatWhenObserver(Observer2<? super T> actual, Subject<Object> signaller,
                ObservableSource2<T> source) {
            this.downstream = actual;
            this.signaller = signaller;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new AtomicThrowable();
            this.inner = new InnerObserver();
            this.upstream = new AtomicReference<>();
        }

        public void innerComplete() {
            // Trigger completion means no more repeats: any running source is disposed and
            // downstream completes, even in the middle of a run.
            DisposableHelper.dispose(this.upstream);
            HalfSerializer.onComplete(this.downstream, this, this.errors);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.upstream.get());
        }

        public void innerError(Throwable error) {
            DisposableHelper.dispose(this.upstream);
            HalfSerializer.onError(this.downstream, error, this, this.errors);
        }

        @Override
        public void onSubscribe(Disposable2 disposable) {
            // setOnce accepts one disposable per slot, which is why onComplete empties the slot
            // before the next run subscribes.
            DisposableHelper.setOnce(this.upstream, disposable);
        }

        @Override
        public void dispose() {
            // Cancels both the running source and the trigger, so no further repeat can start.
            DisposableHelper.dispose(this.upstream);
            DisposableHelper.dispose(this.inner);
        }

        public void innerNext() {
            drain();
        }

        // Serializes resubscription: only one caller subscribes to the source at a time.
        public void drain() {
            // Only the caller that raises wip from 0 runs the loop; others just increment and
            // return, and the loop repeats for each missed call. For example, a trigger emission
            // during the loop raises wip to 2, so decrementAndGet gives 1 and the loop checks once
            // more.
            if (this.wip.getAndIncrement() == 0) {
                do {
                    if (isDisposed()) {
                        return;
                    }
                    // Skips subscribing while a run is still active, so a trigger emission during
                    // a run does not start a second, overlapping one.
                    if (!this.subscribed) {
                        this.subscribed = true;
                        this.source.subscribe(this);
                    }
                } while (this.wip.decrementAndGet() != 0);
            }
        }

        @Override
        public void onComplete() {
            // The slot is emptied without disposing, leaving room for the next setOnce. subscribed
            // is cleared before signalling, so a trigger that emits at once in response can
            // resubscribe right away.
            DisposableHelper.replace(this.upstream, null);
            this.subscribed = false;
            // The value is only a tick; the handler's observable decides whether it emits and so
            // causes a repeat.
            this.signaller.onNext(Integer.valueOf(0));
        }

        @Override
        public void onError(Throwable error) {
            // A source error ends repetition: the trigger is disposed first, so it cannot start
            // another run.
            DisposableHelper.dispose(this.inner);
            HalfSerializer.onError(this.downstream, error, this, this.errors);
        }

        @Override
        public void onNext(T value) {
            HalfSerializer.onNext(this.downstream, value, this, this.errors);
        }
    }
}
