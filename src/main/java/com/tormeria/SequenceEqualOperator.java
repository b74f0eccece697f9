/*
 * Compares two observable sources item by item with a predicate and emits a single true when both
 * complete with equal lengths and every pair matches, or false at the first mismatch. The
 * coordinator subscribes one inner observer per source; each buffers its items in its own queue
 * and calls drain. drain runs one caller at a time through the coordinator's AtomicInteger
 * counter, keeps the current unmatched head of each side in v1 and v2, and stops on cancellation,
 * an error from either side, a failed or throwing comparison, or both sides finishing.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceEqualOperator<T> extends Single<Boolean> implements BooleanSource<Boolean> {

    public final ObservableSource2<? extends T> first;
    public final ObservableSource2<? extends T> second;
    public final BiPredicate<? super T, ? super T> comparer;
    public final int bufferSize;

    public SequenceEqualOperator(ObservableSource2<? extends T> first, ObservableSource2<? extends T> second, BiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super Boolean> observer) {
        EqualCoordinator<T> ec = new EqualCoordinator<>(observer, bufferSize, first, second, comparer);
        // The observer gets the coordinator before any source is subscribed, so it can dispose
        // even while synchronous sources emit during ec.subscribe().
        observer.onSubscribe(ec);
        // The first source is subscribed before the second, so with synchronous sources the first
        // one's items are queued before the second starts emitting.
        ec.subscribe();
    }

    @Override
    public Observable3<Boolean> toObservable() {
        // The observable form is a separate operator built from the same sources, comparer and
        // buffer size, passed through the assembly hook.
        return RxJavaPlugins.onAssembly(new ObservableSequenceEqual<>(first, second, comparer, bufferSize));
    }

    /**
     * The inherited integer counts pending drain requests; only the caller that raises it from
     * zero runs the drain loop or, in dispose, clears the queues.
     */
    public static final class EqualCoordinator<T> extends AtomicInteger implements Disposable2 {
        public static final long serialVersionUID = -6178010334400373240L;
        public final SingleObserver3<? super Boolean> actual;
        public final ObservableSource2<? extends T> first;
        public final ObservableSource2<? extends T> second;
        public final BiPredicate<? super T, ? super T> comparer;
        public final EqualInnerObserver<T>[] subscribers;

        public final ArrayCompositeDisposable resources;

        public volatile boolean cancelled;

        /**
         * Head item taken from the first queue but not yet compared; it is kept across drain
         * passes while the second side has nothing to pair with it.
         */
        public T v1;

        public T v2;

        public EqualCoordinator(SingleObserver3<? super Boolean> actual, int bufferSize,
                         ObservableSource2<? extends T> first, ObservableSource2<? extends T> second,
                         BiPredicate<? super T, ? super T> comparer) {
            this.actual = actual;
            this.first = first;
            this.second = second;
            this.comparer = comparer;
            @SuppressWarnings("unchecked")
            EqualInnerObserver<T>[] as = new EqualInnerObserver[2];
            this.subscribers = as;
            as[0] = new EqualInnerObserver<>(this, 0, bufferSize);
            as[1] = new EqualInnerObserver<>(this, 1, bufferSize);
            // Two slots: index 0 holds the first source's upstream and index 1 the second's, each
            // filled by that inner observer's onSubscribe.
            this.resources = new ArrayCompositeDisposable(2);
        }

        public boolean setDisposable(Disposable2 d, int index) {
            return resources.setResource(index, d);
        }

        public void subscribe() {
            EqualInnerObserver<T>[] as = subscribers;
            first.subscribe(as[0]);
            second.subscribe(as[1]);
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                resources.dispose();

                // The queues are cleared here only if no drain is running; otherwise the running
                // loop sees cancelled and clears them itself.
                if (getAndIncrement() == 0) {
                    EqualInnerObserver<T>[] as = subscribers;
                    as[0].queue.clear();
                    as[1].queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        /**
         * Marks the coordinator cancelled and empties both queues ahead of a terminal signal.
         */
        public void cancel(SpscArrayQueue<T> q1, SpscArrayQueue<T> q2) {
            cancelled = true;
            q1.clear();
            q2.clear();
        }

        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            // missed starts at the one request this caller added; requests arriving during the
            // loop leave addAndGet non-zero and force another pass.
            int missed = 1;
            EqualInnerObserver<T>[] as = subscribers;
            EqualInnerObserver<T> s1 = as[0];
            SpscArrayQueue<T> q1 = s1.queue;
            EqualInnerObserver<T> s2 = as[1];
            SpscArrayQueue<T> q2 = s2.queue;

            for (;;) {

                for (;;) {
                    if (cancelled) {
                        q1.clear();
                        q2.clear();
                        return;
                    }

                    // done is read before polling, so a side seen as done with an empty queue has
                    // no more items coming; an error from either side ends the comparison before
                    // any buffered items are looked at.
                    boolean d1 = s1.done;

                    if (d1) {
                        Throwable ex = s1.error;
                        if (ex != null) {
                            cancel(q1, q2);

                            actual.onError(ex);
                            return;
                        }
                    }

                    boolean d2 = s2.done;
                    if (d2) {
                        Throwable ex = s2.error;
                        if (ex != null) {
                            cancel(q1, q2);

                            actual.onError(ex);
                            return;
                        }
                    }

                    // A head item left from an earlier pass is reused; otherwise the next item is
                    // taken from the queue and held.
                    T a = v1;
                    if (a == null) {
                        a = q1.poll();
                        v1 = a;
                    }
                    boolean e1 = a == null;

                    T b = v2;
                        if (b == null) {
                            b = q2.poll();
                            v2 = b;
                        }
                        boolean e2 = b == null;

                        // Both sides finished and both drained: the sequences had the same length
                        // and every pair was equal.
                        if (d1 && d2) {
                            if (e1 && e2) {
                                actual.onSuccess(true);
                                return;
                            }
                        }

                        // Both finished but only one still has an item, so the lengths differ. For
                        // example, the first emits 1, 2 and the second emits 1: after the 1s
                        // match, the first holds 2 while the second is done and empty, giving
                        // false.
                        if ((d1 && d2) && (e1 != e2)) {
                            cancel(q1, q2);

                            actual.onSuccess(false);
                            return;
                        }

                        // A pair is compared only when each side has an item; a throwing comparer
                        // ends the result with that error once fatal errors have been rethrown.
                        if (!e1 && !e2) {
                            boolean c;

                            try {
                                c = comparer.test(a, b);
                            } catch (Throwable ex) {
                                Exceptions.throwIfFatal(ex);
                                cancel(q1, q2);

                                actual.onError(ex);
                                return;
                            }

                            if (!c) {
                                cancel(q1, q2);

                                actual.onSuccess(false);
                                return;
                            }

                            // Clearing both heads lets the next iteration poll a fresh pair.
                            v1 = null;
                            v2 = null;

                        } else {
                            // One side has no item yet and neither finished case applies, so the
                            // loop waits for further signals.
                            break;
                        }
                    }

                // Subtract the requests handled; zero means no signal arrived meanwhile and the
                // loop can stop.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    /**
     * Buffers one source's items for the coordinator and records its terminal state; index picks
     * its slot in the coordinator's resource array.
     */
    public static final class EqualInnerObserver<T> implements Observer2<T> {
        public final EqualCoordinator<T> parent;
        public final int index;
        public final SpscArrayQueue<T> queue;

        public volatile boolean done;

        public Throwable error;

        public EqualInnerObserver(EqualCoordinator<T> parent, int index, int bufferSize) {
            this.parent = parent;
            this.index = index;
            this.queue = new SpscArrayQueue<>(bufferSize);
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            parent.setDisposable(d, index);
        }

        @Override
        public void onNext(T t) {
            queue.offer(t);
            parent.drain();
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so drain, which reads done first, also
            // sees the error.
            error = t;
            done = true;
            parent.drain();
        }

        @Override
        public void onComplete() {
            done = true;
            parent.drain();
        }
    }
}
