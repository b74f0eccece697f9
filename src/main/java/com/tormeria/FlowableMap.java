package com.tormeria;

import java.util.Objects;

/**
 * Applies mapper to each upstream value. A mapper that returns null fails the stream with a
 * NullPointerException.
 */
public final class FlowableMap<T, U> extends AbstractFlowableWithUpstream2<T, U> {
    public final MapFunction<? super T, ? extends U> mapper;

    public FlowableMap(Flowable2<T> source, MapFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> s) {
        source.subscribe(new MapSubscriber<T, U>(s, mapper));
    }

    public static final class MapSubscriber<T, U> extends FuseableSubscriberBase<T, U> {
        public final MapFunction<? super T, ? extends U> mapper;

        public MapSubscriber(Subscriber<? super U> actual, MapFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // In a fused mode values are pulled through poll; onNext only signals with null.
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

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public U poll() throws Exception {
            T t = queue.poll();
            return t != null ? Objects.requireNonNull(mapper.apply(t), "The mapper function returned a null value.")
                    : null;
        }
    }
}
