/*
 * Compares the results of two sources and emits true or false once both have signalled.
 * EqualCoordinator is an AtomicInteger that starts at 2. Each inner EqualSingleObserver counts it
 * down on success or completion, and whichever call reaches 0 reads both stored values and
 * decides. A source that completes without a value leaves its slot null. The first error zeroes
 * the counter, disposes the other source and goes downstream.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleEquals<T> extends Single2<Boolean> {

    public final Subscribable2<? extends T> first;

    public final Subscribable2<? extends T> second;

    public final PairPredicate<? super T, ? super T> comparer;

    public SingleEquals(Subscribable2<? extends T> first, Subscribable2<? extends T> second, PairPredicate<? super T, ? super T> comparer) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(SingleObserver4<? super Boolean> observer) {
        EqualCoordinator<T> parent = new EqualCoordinator<T>(observer, comparer);
        // Downstream receives the coordinator before either source is subscribed, so it already
        // holds it when a source signals.
        observer.onSubscribe(parent);
        parent.subscribe(first, second);
    }

    public static final class EqualCoordinator<T> extends AtomicInteger implements Disposable3 {

        public final EqualSingleObserver<T> first;
        public final EqualSingleObserver<T> second;
        public final SingleObserver4<? super Boolean> subscriber;
        public final PairPredicate<? super T, ? super T> comparer;

        public EqualCoordinator(SingleObserver4<? super Boolean> subscriber, PairPredicate<? super T, ? super T> comparer) {
            // 2 is the number of inner signals still outstanding.
            super(2);
            this.subscriber = subscriber;
            this.comparer = comparer;
            this.first = new EqualSingleObserver<T>(this);
            this.second = new EqualSingleObserver<T>(this);
        }

        @Override
        public void dispose() {
            // Disposes both inner subscriptions; the counter is left unchanged.
            first.drain();
            second.drain();
        }

        @Override
        public boolean isDisposed() {
            // Only the first slot is checked, because dispose always disposes both slots together.
            return DisposableHelper2.isDisposed(first.get());
        }

        public void subscribe(Subscribable2<? extends T> firstSource, Subscribable2<? extends T> secondSource) {
            firstSource.subscribe(first);
            secondSource.subscribe(second);
        }

        public void innerError(EqualSingleObserver<T> sender, Throwable t) {
            // getAndSet(0) lets only one error through. For example, if both sources fail, the
            // first sees 2 and is delivered, while the second sees 0 and goes to
            // RxJavaPlugins2.onError.
            if (getAndSet(0) > 0) {
                if (sender == first) {
                    second.drain();
                } else {
                    first.drain();
                }
                subscriber.onError(t);
            } else {
                RxJavaPlugins2.onError(t);
            }
        }


        /**
         * Called by each inner observer. After an error has zeroed the counter, later decrements
         * go negative, so no result is emitted.
         */
        public void drain() {
            // Compares once both sources have signalled.
            if (decrementAndGet() == 0) {
                T a = (T) first.value;
                T b = (T) second.value;

                // A null slot means that source completed empty. Two empty sources give true; a
                // value of 5 against an empty source gives false.
                if (a == null || b == null) {
                    subscriber.onSuccess(a == null && b == null);
                } else {
                    boolean res;

                    try {
                        // If the comparer throws, downstream receives an error instead of a
                        // result.
                        res = comparer.test(a, b);
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        subscriber.onError(ex);
                        return;
                    }
                    subscriber.onSuccess(res);
                }
            }
        }
    }

    public static final class EqualSingleObserver<T> extends AtomicReference<Disposable3>
            implements SingleObserver2<T> {

        public static final long serialVersionUID = -3031974433025990931L;
        public final EqualCoordinator<T> parent;

        /**
         * Set only by onSuccess, and read by the coordinator once the counter reaches 0.
         */
        public Object value;

        public EqualSingleObserver(EqualCoordinator<T> parent) {
            this.parent = parent;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Stores the disposable once in this reference, so the coordinator can dispose it
            // later.
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            this.value = value;
            parent.drain();
        }

        @Override
        public void onError(Throwable e) {
            parent.innerError(this, e);
        }

        @Override
        public void onComplete() {
            // Completion without a value counts down like a success and leaves value null.
            parent.drain();
        }


        public void drain() {
            DisposableHelper2.dispose(this);
        }
    }
}
