package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Combines each value of the main source with the latest values of the other sources via a combiner function.
 *
 * @param <T> the value type of the main source
 * @param <R> the result type
 */
public final class SourceCombiner<T, R> extends AbstractFlowableWithUpstream2<T, R> {
    /**
     * The array of sources.
     */
    @ReadOnlyMarker
    public final SourcePublisher<?>[] sources;

    /**
     * The iterable of sources.
     */
    @ReadOnlyMarker
    public final Iterable<? extends SourcePublisher<?>> sourceIterable;

    /**
     * The function that combines the source values to return a result value.
     */
    public final MapFunction<? super Object[], R> combiner;

    /**
     * Constructs a SourceCombiner with an array of sources and a mapper function.
     *
     * @param source    the main source
     * @param sources   the other source
     * @param combiner the mapper function
     */
    public SourceCombiner(@NonNull Flowable2<T> source,
                          @NonNull SourcePublisher<?>[] sources,
                          MapFunction<? super Object[], R> combiner
    ) {
        // Only one of sources and sourceIterable is set; subscribeActual falls back to the
        // iterable when the array is null.
        super(source);
        this.sources = sources;
        this.sourceIterable = null;
        this.combiner = combiner;
    }

    /**
     * Constructs a SourceCombiner with an iterable of sources and a mapper function.
     *
     * @param source         the main source
     * @param sourceIterable the other sources
     * @param combiner       the mapper function
     */
    public SourceCombiner(@NonNull Flowable2<T> source,
                          @NonNull Iterable<? extends SourcePublisher<?>> sourceIterable,
                          @NonNull MapFunction<? super Object[], R> combiner
    ) {
        super(source);
        this.sources = null;
        this.sourceIterable = sourceIterable;
        this.combiner = combiner;
    }

    @Override
    public void subscribeActual(Subscriber<? super R> s) {
        SourcePublisher<?>[] sources = this.sources;

        int n;
        if (sources == null) {
            // The iterable is copied into an array of 8 slots that grows by half when full (8, 12,
            // 18, 27...), so n ends as the true count.
            sources = new SourcePublisher[8];

            try {
                n = 0;
                for (SourcePublisher<?> p : sourceIterable) {
                    if (n == sources.length) {
                        SourcePublisher<?>[] b = new SourcePublisher[n + (n >> 1)];
                        System.arraycopy(sources, 0, b, 0, n);
                        sources = b;
                    }
                    sources[n++] = p;
                }
            } catch (Throwable ex) {
                // A failing iterator ends the subscription right away. It is reported to s as an
                // error, and no source is subscribed.
                Exceptions2.throwIfFatal(ex);
                EmptySubscription.error(ex, s);
                return;
            }
        } else {
            n = sources.length;
        }

        // With no other sources, each main value goes to the combiner alone, as a one-element
        // array.
        if (n == 0) {
            new FlowableMap<T, R>(source, new CombinerMapper()).subscribeActual(s);
            return;
        }

        CombinerSubscriber<T, R> parent = new CombinerSubscriber<T, R>(s, combiner, n);

        // Downstream gets its Subscription before any source is subscribed, so it can request or
        // cancel early. Early requests are held in requested until the main subscription arrives.
        s.onSubscribe(parent);

        // The other sources are subscribed before the main one so their first values can fill
        // latest. Main values that arrive before every slot is filled are dropped.
        parent.subscribe(sources, n);

        source.subscribe(parent);
    }

    public final class CombinerMapper implements MapFunction<T, R> {
        @Override
        public R apply(T v) throws Exception {
            // The combiner always sees an array of length 1 here. A null result becomes an error.
            return ObjectHelper.requireNonNull(combiner.apply(new Object[]{v}), "The combiner returned a null value");
        }
    }

    /**
     * Subscribes to the sources and calls the combiner function whenever the main source
     * emits and all other sources have provided at least one value.
     *
     * @param <T> the value type streamed
     * @param <R> the combined result type
     */
    public static final class CombinerSubscriber<T, R> extends AtomicInteger implements ConditionalSubscriber3<T>, Subscription {

        public static final long serialVersionUID = 1577321883966341961L;

        /**
         * The actual Subscriber.
         */
        public final Subscriber<? super R> downstream;

        /**
         * The combiner that takes the value array and produces the output value.
         */
        public final MapFunction<? super Object[], R> combiner;

        /**
         * The individual combine Subscriber.
         */
        public final InnerSubscriber[] subscribers;

        /**
         * The most recent values from the other sources.
         */
        public final AtomicReferenceArray<Object> latest;

        /**
         * Holds on to an upstream Subscription.
         */
        public final AtomicReference<Subscription> upstream;

        /**
         * Holds up outstanding request amounts.
         */
        public final AtomicLong requested;


        /**
         * Holds onto errors.
         */
        public final ErrorCollector errors;

        /**
         * Indicates a terminal event has been reached.
         */
        public volatile boolean done;

        /**
         * Constructor that sets the downstream Subscriber, the combiner function and
         * the number of source Publishers.
         *
         * @param downstream the downstream Subscriber to deliver the combined latest values
         * @param combiner   the method that takes an object array and returns an output value
         * @param n          the number of sources
         */
        public CombinerSubscriber(Subscriber<? super R> downstream, MapFunction<? super Object[], R> combiner, int n) {
            this.downstream = downstream;
            this.combiner = combiner;

            InnerSubscriber[] as = new InnerSubscriber[n];
            for (int i = 0; i < n; i++) {
                as[i] = new InnerSubscriber(this, i);
            }
            this.subscribers = as;
            // Slots start null, and null means "no value yet", so inner values must never be null.
            this.latest = new AtomicReferenceArray<>(n);
            this.upstream = new AtomicReference<>();
            this.requested = new AtomicLong();
            this.errors = new ErrorCollector();
        }

        @Override
        public void onSubscribe(Subscription d) {
            // Requests made before the main Subscription arrives are added to requested and
            // forwarded once it is set. Only the first Subscription is kept.
            SubscriptionHelper2.deferredSetOnce(upstream, requested, d);
        }

        @Override
        public boolean tryOnNext(T t) {
            // Returning false drops the value. onNext then asks the main source for a replacement.
            if (done) {
                return false;
            }
            AtomicReferenceArray<Object> latest = this.latest;
            int n = latest.length();

            // The main value goes in slot 0 and latest[i] goes in slot i + 1. For n = 2 the
            // combiner gets [t, latest0, latest1].
            Object[] params = new Object[n + 1];
            params[0] = t;

            int i = 0;
            while (i < n) {
                Object o = latest.get(i);
                if (o == null) {
                    // One empty slot drops the whole value; no partial array reaches the combiner.
                    return false;
                }
                params[++i] = o;
            }

            R r;
            try {
                r = ObjectHelper.requireNonNull(combiner.apply(params), "The combiner returned a null value");
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                // All sources are cancelled before the error is signalled, so none can emit into a
                // finished stream.
                cancel();
                onError(ex);
                return false;
            }
            // Every downstream signal passes this and errors to StreamHelper; keep all downstream
            // calls going through it.
            HalfSerializer.onNext(downstream, r, this, errors);
            return true;
        }

        @Override
        public void onNext(T t) {
            // A dropped value used one unit of downstream demand without emitting, so one more
            // item is requested to keep demand balanced. This is skipped once done.
            if (!tryOnNext(t) && !done) {
                upstream.get().request(1);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins2.onError(t);
                return;
            }
            done = true;
            // -1 matches no index, so every inner subscriber is cancelled.
            cancelAllBut(-1);
            HalfSerializer.onError(downstream, t, this, errors);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            cancelAllBut(-1);
            HalfSerializer.onComplete(downstream, this, errors);
        }

        @Override
        public void request(long n) {
            SubscriptionHelper2.deferredRequest(upstream, requested, n);
        }

        @Override
        public void cancel() {
            SubscriptionHelper2.cancel(upstream);
            for (InnerSubscriber a : subscribers) {
                a.cancel();
            }
        }

        public void innerError(int index, Throwable t) {
            done = true;
            SubscriptionHelper2.cancel(upstream);
            // The failing inner has already terminated, so it is left out of the cancellation.
            cancelAllBut(index);
            HalfSerializer.onError(downstream, t, this, errors);
        }

        public void innerComplete(int index, boolean nonEmpty) {
            // A source that completes after giving a value keeps its last value in latest for
            // good. One that completes empty can never fill its slot, so the whole stream
            // completes.
            if (!nonEmpty) {
                done = true;
                SubscriptionHelper2.cancel(upstream);
                cancelAllBut(index);
                HalfSerializer.onComplete(downstream, this, errors);
            }
        }

        public void innerValue(int index, Object o) {
            // Each new value overwrites the old one; only the newest per source is kept.
            latest.set(index, o);
        }

        public void cancelAllBut(int index) {
            InnerSubscriber[] s = subscribers;
            for (int i = 0; i < s.length; i++) {
                if (i != index) {
                    s[i].cancel();
                }
            }
        }

        public void subscribe(SourcePublisher<?>[] sources, int n) {
            InnerSubscriber[] s = subscribers;
            AtomicReference<Subscription> upstream = this.upstream;
            for (int i = 0; i < n; i++) {
                // Subscribing stops as soon as the main subscription is cancelled, for example by
                // downstream cancelling during onSubscribe.
                if (upstream.get() != SubscriptionHelper2.CANCELLED) {
                    sources[i].subscribe(s[i]);
                } else {
                    return;
                }
            }
        }
    }

    /**
     * The AtomicReference base holds this inner's own Subscription, which lets cancel work before
     * or after it arrives.
     */
    public static final class InnerSubscriber extends AtomicReference<Subscription>
            implements FlowableSubscriber2<Object> {


        public static final long serialVersionUID = 3256684027868224024L;

        public final CombinerSubscriber<?, ?> parent;

        public final int index;

        public boolean hasValue;

        public InnerSubscriber(CombinerSubscriber<?, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Unbounded demand is requested because only the latest value is kept, so nothing can
            // pile up.
            SubscriptionHelper2.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(Object t) {
            // hasValue is a plain field. It is only touched from this inner's own serial signals.
            if (!hasValue) {
                hasValue = true;
            }
            parent.innerValue(index, t);
        }

        @Override
        public void onError(Throwable t) {
            parent.innerError(index, t);
        }

        @Override
        public void onComplete() {
            parent.innerComplete(index, hasValue);
        }

        public void cancel() {
            SubscriptionHelper2.cancel(this);
        }
    }
}
