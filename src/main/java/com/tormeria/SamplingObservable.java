/*
 * Samples a source: each signal from the sampler source emits the latest source value received
 * since the previous emission, if there is one. SamplingBase keeps that value in its own
 * AtomicReference and subscribes to the sampler through a SamplerObserver, which forwards ticks,
 * errors and completion back. Downstream is wrapped in a SerializedObserver because ticks and
 * source signals can arrive on different threads. With emitLast, a value still pending at
 * completion is emitted before onComplete; without it, that value is dropped.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SamplingObservable<T> extends AbstractObservableOperator<T, T> {
    public final ObservableSource2<?> sampler;
    public final boolean emitLast;

    public SamplingObservable(ObservableSource2<T> source, ObservableSource2<?> other, boolean emitLast) {
        super(source);
        this.sampler = other;
        this.emitLast = emitLast;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        SerializedObserver<T> serial = new SerializedObserver(observer);
        if (this.emitLast) {
            source.subscribe(new SamplingObservable.SampleEmitLastObserver(serial, this.sampler));
        } else {
            source.subscribe(new SamplingObservable.SampleObserver(serial, this.sampler));
        }

    }

    public static final class SampleEmitLastObserver<T> extends SamplingBase<T> {
        public static final long serialVersionUID = -3029755663834015785L;
        public final AtomicInteger wip = new AtomicInteger();
        public volatile boolean done;

        public SampleEmitLastObserver(Observer2<? super T> actual, ObservableSource2<?> other) {
            super(actual, other);
        }

        @Override
        public void onCompletion() {
            this.done = true;
            // If no tick is running, the pending value is flushed and the stream completes here;
            // otherwise the running tick loop sees done and completes after its emit.
            if (this.wip.getAndIncrement() == 0) {
                this.emit();
                this.downstream.onComplete();
            }

        }

        @Override
        public void onSampleTick() {
            if (this.wip.getAndIncrement() == 0) {
                do {
                    // done is read before emit, so a value stored before completion is still
                    // flushed ahead of onComplete.
                    boolean d = this.done;
                    this.emit();
                    if (d) {
                        this.downstream.onComplete();
                        return;
                    }
                } while (this.wip.decrementAndGet() != 0);

            }
        }
    }

    public static final class SampleObserver<T> extends SamplingBase<T> {
        public static final long serialVersionUID = -3029755663834015785L;

        public SampleObserver(Observer2<? super T> actual, ObservableSource2<?> other) {
            super(actual, other);
        }

        @Override
        public void onCompletion() {
            this.downstream.onComplete();
        }

        @Override
        public void onSampleTick() {
            this.emit();
        }
    }

    /**
     * onNext overwrites the latest value, and emit takes it with getAndSet(null), so each value
     * goes out at most once. For example, source values a, b, c followed by one tick emit only c,
     * and a second tick with no new value emits nothing.
     */
    public abstract static class SamplingBase<T> extends AtomicReference<T> implements Observer2<T>, Disposable2 {
        public static final long serialVersionUID = -3517602651313910099L;
        public final Observer2<? super T> downstream;
        public final ObservableSource2<?> sampler;
        public final AtomicReference<Disposable2> otherDisposable = new AtomicReference();
        public Disposable2 upstream;

        public SamplingBase(Observer2<? super T> actual, ObservableSource2<?> other) {
            this.downstream = actual;
            this.sampler = other;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
                // The sampler is subscribed only after downstream holds this disposable, and only
                // while no sampler disposable is stored yet.
                if (this.otherDisposable.get() == null) {
                    this.sampler.subscribe(new SamplerObserver(this));
                }
            }

        }

        @Override
        public void onNext(T t) {
            this.lazySet(t);
        }

        @Override
        public void onError(Throwable t) {
            // Either terminal signal from the source stops the sampler first.
            DisposableHelper.dispose(this.otherDisposable);
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(this.otherDisposable);
            this.onCompletion();
        }

        public abstract void onCompletion();

        public abstract void onSampleTick();

        @Override
        public boolean isDisposed() {
            // Disposal is judged by the sampler reference alone.
            return this.otherDisposable.get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this.otherDisposable);
            this.upstream.dispose();
        }

        public boolean setOtherDisposable(Disposable2 other) {
            return DisposableHelper.setOnce(this.otherDisposable, other);
        }

        /**
         * Sampler completion ends the stream: the source is disposed and onCompletion runs, which
         * in the emitLast variant flushes the last value.
         */
        public void completeAndCancel() {
            this.upstream.dispose();
            this.onCompletion();
        }

        public void emit() {
            T value = this.getAndSet(null);
            if (value != null) {
                this.downstream.onNext(value);
            }

        }

        /**
         * A sampler error disposes the source and is forwarded downstream.
         */
        public void error(Throwable ex) {
            this.upstream.dispose();
            this.downstream.onError(ex);
        }
    }

    public static final class SamplerObserver<T> implements Observer2<Object> {
        public final SamplingObservable.SamplingBase<T> parent;

        public SamplerObserver(SamplingObservable.SamplingBase<T> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            this.parent.setOtherDisposable(d);
        }

        @Override
        public void onNext(Object t) {
            this.parent.onSampleTick();
        }

        @Override
        public void onError(Throwable t) {
            this.parent.error(t);
        }

        @Override
        public void onComplete() {
            this.parent.completeAndCancel();
        }
    }
}
