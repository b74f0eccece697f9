/*
 * Maps the one value of a Single3 source to a Stream and replays the stream's elements to an
 * Observer2. FlatMapStreamSubscriber gets the upstream value, calls the mapper, and keeps the
 * stream's iterator plus the stream itself as a resource to close. drain then pushes the elements,
 * or, when the downstream fused through requestFusion, hands over to poll and isEmpty. The atomic
 * counter inherited from IntQueueDisposable serialises drain, and the volatile cancelled flag
 * stops emission and leads to the stream being closed.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.Objects;
import java.util.stream.Stream;

public final class FlatMapStreamPublisher<T, R> extends Observable3<R> {

    public final Single3<T> source;

    public final ThrowingFunction<? super T, ? extends Stream<? extends R>> mapper;

    public FlatMapStreamPublisher(Single3<T> source, ThrowingFunction<? super T, ? extends Stream<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(@NonNull2 Observer2<? super R> observer) {
        source.subscribe(new FlatMapStreamSubscriber<>(observer, mapper));
    }

    public static final class FlatMapStreamSubscriber<T, R> extends IntQueueDisposable<R> implements SingleObserver3<T>, MaybeObserver2<T> {

        public static final long serialVersionUID = 7363336003027148283L;

        public final Observer2<? super R> downstream;

        public final ThrowingFunction<? super T, ? extends Stream<? extends R>> mapper;

        /**
         * Set once in onSubscribe after validation; dispose cancels it.
         */
        public Disposable2 upstreamDisposable;

        /**
         * Null until onSuccess receives a non-empty stream, and reset to null by clear, after
         * which isEmpty and poll report no data.
         */
        public volatile Iterator<? extends R> iterator;

        /**
         * The stream being iterated, closed through disposeResource when clear runs.
         */
        public AutoCloseable resource;

        public boolean outputFused;

        /**
         * Fused mode only. It stays false until the first poll, which takes an element without
         * calling hasNext, because onSuccess already found one.
         */
        public boolean consumed;

        public volatile boolean cancelled;

        public FlatMapStreamSubscriber(Observer2<? super R> downstream, ThrowingFunction<? super T, ? extends Stream<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        /**
         * Close failures that get past throwIfFatal go to the plugin error handler, not to the
         * caller.
         */
        public void disposeResource(AutoCloseable resource) {
            if (resource != null) {
                try {
                    resource.close();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }

        public void drain() {
            // Only the call that moves the counter up from 0 runs the loop. Later calls just raise
            // the counter, and the running loop makes another pass for them.
            if (getAndIncrement() != 0) {
                return;
            }

            Observer2<? super R> downstream = this.downstream;
            Iterator<? extends R> iterator = this.iterator;
            // missed counts the drain requests this loop has handled. addAndGet(-missed) reaches 0
            // only if none arrived meanwhile; for example, a dispose during emission leaves 1 and
            // forces another pass, which then clears.
            int missed = 1;
            for (;;) {
                // After cancellation a pass clears the iterator and closes the stream. clear can
                // run again, since it nulls the fields first and a second close receives null.
                if (cancelled) {
                    clear();
                } else if (outputFused) {
                    // fused mode: the downstream polls the values itself
                    downstream.onNext(null);
                    downstream.onComplete();
                } else {
                    R v;
                    try {
                        // next comes before hasNext because onSuccess already confirmed a first
                        // element. Every later pass follows a hasNext that returned true.
                        v = iterator.next();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        downstream.onError(ex);
                        // continue jumps past the counter decrement, so the loop runs once more
                        // and that pass, seeing cancelled, closes the stream.
                        cancelled = true;
                        continue;
                    }
                    // cancelled is checked again around onNext because the downstream may dispose
                    // from inside it.
                    if (cancelled) {
                        continue;
                    }
                    downstream.onNext(v);

                    if (cancelled) {
                        continue;
                    }
                    boolean b;
                    try {
                        b = iterator.hasNext();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        downstream.onError(ex);
                        cancelled = true;
                        continue;
                    }
                    // While elements remain the loop keeps emitting without returning, so one
                    // drain call emits the whole stream unless it is cancelled.
                    if (cancelled || b) {
                        continue;
                    }
                    downstream.onComplete();
                    // Marking cancelled after completion makes the next pass close the stream.
                    cancelled = true;
                    continue;
                }
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        @Override
        public void clear() {
            this.iterator = null;
            AutoCloseable resource = this.resource;
            this.resource = null;
            disposeResource(resource);
        }

        @Override
        public void onSubscribe(@NonNull2 Disposable2 d) {
            if (DisposableHelper.validate(this.upstreamDisposable, d)) {
                this.upstreamDisposable = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            cancelled = true;
            upstreamDisposable.dispose();
            // In fused mode drain is skipped, and the stream stays open until the consumer's poll,
            // isEmpty or clear releases it.
            if (!outputFused) {
                drain();
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Fusion is granted, with answer 2, only when bit 2 is set in the requested mode.
            // Otherwise the answer is 0 and drain pushes the values.
            if ((mode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            Iterator<? extends R> iterator = this.iterator;
            if (iterator != null) {
                // Before the first poll the iterator is known to hold an element, so it isn't
                // empty. After that, an exhausted iterator is cleared here.
                if (consumed) {
                    if (iterator.hasNext()) {
                        return false;
                    }
                    clear();
                    return true;
                }
                return false;
            }
            return true;
        }

        @Nullable2
        @Override
        public R poll() throws Throwable {
            Iterator<? extends R> iterator = this.iterator;
            if (iterator != null) {
                if (consumed) {
                    if (!iterator.hasNext()) {
                        clear();
                        return null;
                    }
                } else {
                    consumed = true;
                }
                return iterator.next();
            }
            return null;
        }

        @Override
        public void onSuccess(@NonNull2 T t) {
            Stream<? extends R> stream;
            Iterator<? extends R> iterator;
            try {
                stream = mapper.apply(t);
                Objects.requireNonNull(stream, "The mapper returned a null Stream");
                iterator = stream.iterator();
                // An empty stream completes at once and is closed here, because it is never stored
                // for clear to close.
                if (!iterator.hasNext()) {
                    downstream.onComplete();
                    disposeResource(stream);
                    return;
                }
            } catch (Throwable ex) {
                // Failures from the mapper, a null stream, iterator() or the first hasNext all end
                // here as onError. Nothing is stored and drain is not called.
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            // The iterator is stored before the resource; drain then emits, or in fused mode
            // signals the consumer to poll.
            this.iterator = iterator;
            this.resource = stream;
            drain();
        }

        @Override
        public void onError(@NonNull2 Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
