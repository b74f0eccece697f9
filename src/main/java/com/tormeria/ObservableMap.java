/*
 * Applies a mapper to every value from the source before passing it downstream, and fails the
 * stream if the mapper throws or returns null. When fusion is active, the mapping moves from
 * onNext into poll.
 */
package com.tormeria;

public final class ObservableMap<T, U> extends AbstractObservable<T, U> {

    public final MapFunction<? super T, ? extends U> mapper;

    public ObservableMap(SubscribeSource<T> source, MapFunction<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void subscribeActual(FlowableEmitter<? super U> observer) {
        source.subscribe(new MapObserver<T, U>(observer, mapper));
    }

    public static final class MapObserver<T, U> extends FuseableObserverBase<T, U> {

        public final MapFunction<? super T, ? extends U> mapper;

        public MapObserver(FlowableEmitter<? super U> actual, MapFunction<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // With a nonzero sourceMode the value is not mapped here. null is forwarded as a
            // signal, and the mapped value is produced by poll.
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            U v;

            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                // The mapper's error goes to fail, and this value is dropped.
                fail(ex);
                return;
            }
            downstream.onNext(v);
        }

        @Override
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @NullableValue
        @Override
        public U poll() throws Exception {
            T t = queue.poll();
            // A null from the queue means no value is ready and is returned as null. A mapper
            // exception propagates to whoever called poll.
            return t != null ? ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
