/*
 * Joins two sources using duration-bounded windows. Each left value gets its own window subject,
 * which receives every right value whose duration is still open, and the result selector combines
 * the left value and its window into one downstream item. subscribeActual subscribes both main
 * sources through RightObserver instances, which push values into JoinSubscription's shared queue.
 * Each value's duration source is watched by a LeftObserver whose signal queues a close. A single
 * drain loop, guarded by the AtomicInteger counter, is the only place that changes the maps, emits
 * results and terminates.
 */
package com.tormeria;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Correlates two sequences when they overlap and groups the results.
 *
 * @param <TLeft> the left source's value type
 * @param <TRight> the right source's value type
 * @param <TLeftEnd> the type the left duration source emits
 * @param <TRightEnd> the type the right duration source emits
 * @param <R> the result type of the join operation
 */
public final class ObservableJoin<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AbstractObservable<TLeft, R> {

    public final SubscribeSource<? extends TRight> rightSource;

    /**
     * Maps each left value to the source whose first item or completion ends that value's window.
     */
    public final MapFunction<? super TLeft, ? extends SubscribeSource<TLeftEnd>> leftEnd;

    /**
     * Maps each right value to the source that ends the period during which it is replayed into
     * windows.
     */
    public final MapFunction<? super TRight, ? extends SubscribeSource<TRightEnd>> rightEnd;

    public final BiFunction<? super TLeft, ? super Publisher<TRight>, ? extends R> resultSelector;

    public ObservableJoin(SubscribeSource<TLeft> source, SubscribeSource<? extends TRight> rightSource, MapFunction<? super TLeft, ? extends SubscribeSource<TLeftEnd>> leftEnd, MapFunction<? super TRight, ? extends SubscribeSource<TRightEnd>> rightEnd, BiFunction<? super TLeft, ? super Publisher<TRight>, ? extends R> resultSelector) {
        super(source);
        this.rightSource = rightSource;
        this.leftEnd = leftEnd;
        this.rightEnd = rightEnd;
        this.resultSelector = resultSelector;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super R> observer) {

        // One coordinator holds all shared state for this subscription; nothing is shared between
        // subscriptions.
        JoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R> parent = new JoinSubscription<>(observer, leftEnd, rightEnd, resultSelector);

        // Downstream receives the coordinator before either source is subscribed, so it can
        // dispose before any value arrives.
        observer.onSubscribe(parent);

        // Both main observers are RightObserver instances, and the boolean alone marks which side
        // a value came from. They join the composite before subscribing, so dispose reaches them.
        RightObserver left = new RightObserver(parent, true);
        parent.disposables.add(left);
        RightObserver right = new RightObserver(parent, false);
        parent.disposables.add(right);

        source.subscribe(left);
        rightSource.subscribe(right);
    }

    /**
     * Callbacks from the inner observers into the coordinator; each one either queues work or
     * records a failure, and then drains.
     */
    public interface JoinSupport {

        void onErrorFlow(Throwable ex);

        void onCompleteFlow(boolean isLeft, LeftObserver parent);

        void onRightCompleteFlow(RightObserver parent);

        void onErrorRight(Throwable ex);

        void innerValue(boolean isLeft, Object o);
    }

    /**
     * The inherited integer counts pending drain requests. Only the caller that raises it from 0
     * runs the loop; every other caller just increments it.
     */
    public static final class JoinSubscription<TLeft, TRight, TLeftEnd, TRightEnd, R> extends AtomicInteger
            implements Disposable3, JoinSupport {

        public static final long serialVersionUID = -6071216598687999801L;

        public final CompositeDisposable2 disposables;

        /**
         * Open windows keyed by the left value's sequence number; LinkedHashMap keeps them in
         * arrival order.
         */
        public final Map<Integer, UnicastWindowSubject<TRight>> lefts;

        /**
         * Right values whose duration is still open, keyed by sequence number. A new window is
         * replayed these values in arrival order.
         */
        public final Map<Integer, TRight> rights;

        public int leftIndex;

        public int rightIndex;

        /**
         * Holds pairs: a mode constant followed by its payload, offered together and polled as two
         * separate items.
         */
        public final SpscLinkedArrayQueue<Object> queue;

        public final FlowableEmitter<? super R> downstream;

        public final MapFunction<? super TLeft, ? extends SubscribeSource<TLeftEnd>> leftEnd;

        public final MapFunction<? super TRight, ? extends SubscribeSource<TRightEnd>> rightEnd;

        public final BiFunction<? super TLeft, ? super Publisher<TRight>, ? extends R> resultSelector;

        /**
         * Mode tags are compared by reference in drain. Only these instances are ever offered, so
         * the identity checks match.
         */
        public static final Integer LEFT_VALUE = 1;

        public static final Integer RIGHT_VALUE = 2;

        public static final Integer LEFT_CLOSE = 3;

        public static final Integer RIGHT_CLOSE = 4;

        public final AtomicReference<Throwable> errors = new AtomicReference<>();

        /**
         * Counts the main sources that have neither completed nor failed. drain completes
         * downstream only once this reaches 0 and the queue is empty.
         */
        public final AtomicInteger active = new AtomicInteger(2);

        public volatile boolean cancelled;

        public JoinSubscription(FlowableEmitter<? super R> actual, MapFunction<? super TLeft, ? extends SubscribeSource<TLeftEnd>> leftEnd,
                              MapFunction<? super TRight, ? extends SubscribeSource<TRightEnd>> rightEnd,
                              BiFunction<? super TLeft, ? super Publisher<TRight>, ? extends R> resultSelector) {
            this.downstream = actual;
            this.disposables = new CompositeDisposable2();
            this.queue = new SpscLinkedArrayQueue<>(Publisher.bufferSize());
            this.lefts = new LinkedHashMap<>();
            this.rights = new LinkedHashMap<>();
            this.leftEnd = leftEnd;
            this.rightEnd = rightEnd;
            this.resultSelector = resultSelector;
        }

        @Override
        public void dispose() {
            // Only the first call acts. If no drain is running, the increment clears the queue and
            // leaves the counter nonzero, so later drain calls return at once. If a drain is
            // running, it sees cancelled and clears the queue itself.
            if (!cancelled) {
                cancelled = true;
                disposeAll();
                if (getAndIncrement() == 0) {
                    queue.clear();
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void disposeAll() {
            disposables.dispose();
        }

        /**
         * Example of the missed count: two producers call drain while one loop runs, so the
         * counter reaches 3. When the queue empties, addAndGet(-1) leaves 2 and polling continues.
         * Later, addAndGet(-2) reaches 0 and the loop exits.
         */
        public void drain() {
            if (getAndIncrement() != 0) {
                return;
            }

            SpscLinkedArrayQueue<Object> q = queue;
            FlowableEmitter<? super R> a = downstream;

            int missed = 1;

            for (;;) {
                if (cancelled) {
                    q.clear();
                    return;
                }

                // Errors take priority over pending values: the queue is discarded, and the
                // windows and downstream fail.
                Throwable ex = errors.get();
                if (ex != null) {
                    q.clear();
                    disposeAll();
                    errorAll(a);
                    return;
                }

                // Read before polling. A main source queues its last value before lowering active,
                // so seeing 0 here means all of its values are already in the queue.
                boolean d = active.get() == 0;

                Integer mode = (Integer)q.poll();

                boolean empty = mode == null;

                if (d && empty) {

                    for (UnicastWindowSubject<TRight> ws : lefts.values()) {
                        ws.onComplete();
                    }

                    lefts.clear();
                    rights.clear();
                    disposables.dispose();

                    a.onComplete();

                    return;
                }

                if (empty) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else {

                    Object val = q.poll();

                    if (mode == LEFT_VALUE) {
                        @SuppressWarnings("unchecked")
                        TLeft left = (TLeft)val;

                        UnicastWindowSubject<TRight> ws = UnicastWindowSubject.create();
                        int idx = leftIndex++;
                        lefts.put(idx, ws);

                        SubscribeSource<TLeftEnd> p;

                        try {
                            // The window is registered before the duration source is obtained, so
                            // a failure here still errors it through errorAll.
                            p = ObjectHelper.requireNonNull(leftEnd.apply(left), "The leftEnd returned a null ObservableSource");
                        } catch (Throwable exc) {
                            fail(exc, a, q);
                            return;
                        }

                        LeftObserver left1 = new LeftObserver(this, true, idx);
                        disposables.add(left1);

                        // Subscribing can record an error synchronously, so errors is checked
                        // again before anything is emitted.
                        p.subscribe(left1);

                        ex = errors.get();
                        if (ex != null) {
                            q.clear();
                            disposeAll();
                            errorAll(a);
                            return;
                        }

                        R r;

                        try {
                            r = ObjectHelper.requireNonNull(resultSelector.apply(left, ws), "The resultSelector returned a null value");
                        } catch (Throwable exc) {
                            fail(exc, a, q);
                            return;
                        }

                        // The result is emitted first; then the window receives every right value
                        // that is still open, in arrival order.
                        a.onNext(r);

                        for (TRight right : rights.values()) {
                            ws.onNext(right);
                        }

                    } else if (mode == RIGHT_VALUE) {
                        @SuppressWarnings("unchecked")
                        TRight right = (TRight)val;

                        int idx = rightIndex++;

                        // Stored so that left values arriving later are replayed this right value
                        // until its duration ends.
                        rights.put(idx, right);

                        SubscribeSource<TRightEnd> p;

                        try {
                            p = ObjectHelper.requireNonNull(rightEnd.apply(right), "The rightEnd returned a null ObservableSource");
                        } catch (Throwable exc) {
                            fail(exc, a, q);
                            return;
                        }

                        LeftObserver right1 = new LeftObserver(this, false, idx);
                        disposables.add(right1);

                        p.subscribe(right1);

                        ex = errors.get();
                        if (ex != null) {
                            q.clear();
                            disposeAll();
                            errorAll(a);
                            return;
                        }

                        for (UnicastWindowSubject<TRight> ws : lefts.values()) {
                            ws.onNext(right);
                        }

                    } else if (mode == LEFT_CLOSE) {
                        LeftObserver left = (LeftObserver)val;

                        // Null when the window was already removed; the observer leaves the
                        // composite either way.
                        UnicastWindowSubject<TRight> ws = lefts.remove(left.index);
                        disposables.remove(left);
                        if (ws != null) {
                            ws.onComplete();
                        }

                    } else if (mode == RIGHT_CLOSE) {
                        LeftObserver right = (LeftObserver)val;

                        // Windows opened later no longer receive this right value; windows that
                        // already got it keep it.
                        rights.remove(right.index);
                        disposables.remove(right);
                    }
                }
            }
        }

        public void errorAll(FlowableEmitter<?> a) {
            // The error returned by terminate is sent to every open window and then downstream,
            // and both maps are emptied.
            Throwable ex = ExceptionHandler2.terminate(errors);

            for (UnicastWindowSubject<TRight> ws : lefts.values()) {
                ws.onError(ex);
            }

            lefts.clear();
            rights.clear();

            a.onError(ex);
        }

        public void fail(Throwable exc, FlowableEmitter<?> a, SpscLinkedArrayQueue<?> q) {
            Exceptions.throwIfFatal(exc);
            // Records the callback failure, then shuts down the same way as an upstream error.
            ExceptionHandler2.addThrowable(errors, exc);
            q.clear();
            disposeAll();
            errorAll(a);
        }

        @Override
        public void onErrorFlow(Throwable ex) {
            // A main source failed, so it counts as finished for active, and drain reports the
            // error. When addThrowable refuses the error, it goes to RxJavaPlugins2.onError
            // instead of downstream.
            if (ExceptionHandler2.addThrowable(errors, ex)) {
                active.decrementAndGet();
                drain();
            } else {
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void onCompleteFlow(boolean isLeft, LeftObserver sender) {
            // Offers from different threads are serialized, because the two items of a pair must
            // stay next to each other in the queue.
            synchronized (this) {
                queue.offer(isLeft ? LEFT_CLOSE : RIGHT_CLOSE, sender);
            }
            drain();
        }

        @Override
        public void onRightCompleteFlow(RightObserver sender) {
            // A completed main source leaves the composite and lowers active. drain handles
            // completion once both sources have finished and the queue is empty.
            disposables.delete(sender);
            active.decrementAndGet();
            drain();
        }

        @Override
        public void onErrorRight(Throwable ex) {
            // A duration source failed. Unlike onErrorFlow, active is not lowered, because the
            // recorded error ends everything in drain.
            if (ExceptionHandler2.addThrowable(errors, ex)) {
                drain();
            } else {
                RxJavaPlugins2.onError(ex);
            }
        }

        @Override
        public void innerValue(boolean isLeft, Object o) {
            // Same locking as onCompleteFlow, applied to values from both main sources.
            synchronized (this) {
                queue.offer(isLeft ? LEFT_VALUE : RIGHT_VALUE, o);
            }
            drain();
        }
    }

    /**
     * Watches one value's duration source. isLeft picks which map the close affects, and index
     * finds the entry.
     */
    public static final class LeftObserver extends AtomicReference<Disposable3> implements FlowableEmitter<Object>, Disposable3 {

        public static final long serialVersionUID = 1883890389173668373L;

        public final JoinSupport parent;

        public final boolean isLeft;

        public final int index;

        public LeftObserver(JoinSupport parent    , boolean isLeft, int index) {
            this.parent = parent;
            this.isLeft = isLeft;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable3 s) {
            DisposableHelper2.setOnce(this, s);
        }

        @Override
        public void onNext(Object t) {
            // The close is signalled only when dispose returns true, so the first item both ends
            // the subscription and queues one close.
            if (DisposableHelper2.dispose(this)) {
                parent.onCompleteFlow(isLeft, this);
            }
        }

        @Override
        public void onError(Throwable t) {
            parent.onErrorRight(t);
        }

        @Override
        public void onComplete() {
            parent.onCompleteFlow(isLeft, this);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }

    /**
     * Subscribes to one main source. isLeft tags its values, and both its error and its completion
     * lower active.
     */
    public static final class RightObserver extends AtomicReference<Disposable3> implements FlowableEmitter<Object>, Disposable3 {

        public static final long serialVersionUID = 1883890389173668373L;

        public final JoinSupport parent;

        public final boolean isLeft;

        public RightObserver(JoinSupport parent    , boolean isLeft) {
            this.parent = parent;
            this.isLeft = isLeft;
        }

        @Override
        public void onSubscribe(Disposable3 s) {
            DisposableHelper2.setOnce(this, s);
        }

        @Override
        public void onNext(Object t) {
            parent.innerValue(isLeft, t);
        }

        @Override
        public void onError(Throwable t) {
            parent.onErrorFlow(t);
        }

        @Override
        public void onComplete() {
            parent.onRightCompleteFlow(this);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }
    }
}
