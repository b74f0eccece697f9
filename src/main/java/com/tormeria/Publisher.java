package com.tormeria;

/**
 * Base of the sources that emit to FlowableEmitter observers without backpressure.
 */
public abstract class Publisher<T> implements SubscribeSource<T> {

    public static int bufferSize() {
        return Flowable.bufferSize();
    }

    /** Returns source itself when it already is a Publisher, else a Publisher that subscribes to it. */
    public static <T> Publisher<T> wrap(SubscribeSource<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        if (source instanceof Publisher) {
            return RxJavaPlugins.onAssembly((Publisher<T>) source);
        }
        return RxJavaPlugins.onAssembly(new SourcePublisherWrapper<T>(source));
    }

    @Override
    public final void subscribe(FlowableEmitter<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    /** Subscribes a Subscriber through toFlowable; its requests are not counted. */
    public final void subscribe(Subscriber<? super T> subscriber) {
        toFlowable().subscribe(subscriber);
    }

    public abstract void subscribeActual(FlowableEmitter<? super T> observer);

    public final Flowable2<T> toFlowable() {
        return RxJavaPlugins.onAssembly(new PublisherAdapter<T>(this));
    }

    /** Publisher over a plain SubscribeSource. */
    public static final class SourcePublisherWrapper<T> extends Publisher<T> {

        public final SubscribeSource<T> source;

        public SourcePublisherWrapper(SubscribeSource<T> source) {
            this.source = source;
        }

        @Override
        public void subscribeActual(FlowableEmitter<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
