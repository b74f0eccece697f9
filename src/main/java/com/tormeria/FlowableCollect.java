package com.tormeria;

/**
 * The Flowable form of {@link CollectToSingle}: one item, the filled container.
 */
public final class FlowableCollect<T, U> extends SingleResultFlowable<U> {

    public FlowableCollect(Flowable<T> source, Supplier<? extends U> initialSupplier,
                           BiConsumer2<? super U, ? super T> collector) {
        super(new CollectToSingle<T, U>(source, initialSupplier, collector));
    }
}
