package com.tormeria;

/**
 * Root of the backpressured sources: subscribe hands each Subscriber to subscribeActual, where the
 * operator classes do their work.
 */
public abstract class ObservableSource<T> implements Publisher2<T>, FlowableSource<T>, SourcePublisher<T> {

    /** Default prefetch and buffer size of the operators. */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    @Override
    public final void subscribe(Subscriber<? super T> s) {
        if (s == null) {
            throw new NullPointerException("s is null");
        }
        try {
            subscribeActual(s);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            // subscribeActual must not throw: report it, like an error with no consumer.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    public abstract void subscribeActual(Subscriber<? super T> s);
}
