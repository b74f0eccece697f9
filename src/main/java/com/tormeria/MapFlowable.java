/*
 * Maps each upstream item through mapper before handing it downstream. subscribeActual wraps the
 * downstream in MapConditionalSubscriber when it is a ConditionalSubscriber2, so tryOnNext can
 * pass through and report downstream's answer; otherwise it wraps it in MapSubscriber. Both
 * wrappers map in two places: in onNext when sourceMode is zero, and in poll when it is not. In
 * the second case onNext only forwards a null, and values are taken from qs and mapped as they are
 * pulled. A mapper that returns null produces a NullPointerException with a fixed message on both
 * paths.
 */
package com.tormeria;

import java.util.Objects;

public final class MapFlowable<T, U> extends AbstractFlowableWithUpstream<T, U> {
    public final ThrowingFunction<? super T, ? extends U> mapper;

    public MapFlowable(Flowable<T> source, ThrowingFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        if (s instanceof ConditionalSubscriber2) {
            source.subscribe(new MapConditionalSubscriber<T, U>((ConditionalSubscriber2<? super U>)s, mapper));
        } else {
            source.subscribe(new MapSubscriber<T, U>(s, mapper));
        }
    }

    public static final class MapSubscriber<T, U> extends BasicFuseableSubscriber<T, U> {
        public final ThrowingFunction<? super T, ? extends U> mapper;

        public MapSubscriber(Subscriber<? super U> actual, ThrowingFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            // done comes from the base class; once it is set, further items are dropped without
            // calling mapper.
            if (done) {
                return;
            }

            // A nonzero sourceMode means items are not mapped here; downstream receives null and
            // gets the mapped value later from poll.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            U u;

            try {
                // requireNonNull turns a null result into an exception that is caught just below,
                // so null never reaches downstream from this path.
                u = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // Errors from mapper go to the base class fail method, and the return prevents an
                // onNext for that item.
                fail(ex);
                return;
            }

            downstream.onNext(u);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Nullable2
        @Override
        public U poll() throws Throwable {
            T t = qs.poll();
            // A null from qs means nothing is queued and is returned unchanged; mapper exceptions
            // are thrown out of poll to its caller instead of going through fail.
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.")
                    : null;
        }
    }

    public static final class MapConditionalSubscriber<T, U> extends BasicFuseableConditionalSubscriber<T, U> {

        public final ThrowingFunction<? super T, ? extends U> mapper;

        public MapConditionalSubscriber(ConditionalSubscriber2<? super U> actual, ThrowingFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            U u;

            try {
                u = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return;
            }

            downstream.onNext(u);
        }

        /**
         * Returns true when the item is dropped, forwarded as null, or fails in mapper; otherwise
         * it returns downstream's own tryOnNext result.
         */
        @Override
        public boolean tryOnNext(T t) {
            if (done) {
                return true;
            }

            if (sourceMode != 0) {
                downstream.tryOnNext(null);
                return true;
            }

            U u;

            try {
                u = Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                fail(ex);
                return true;
            }

            return downstream.tryOnNext(u);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Nullable2
        @Override
        public U poll() throws Throwable {
            T t = qs.poll();
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.")
                    : null;
        }
    }
}
