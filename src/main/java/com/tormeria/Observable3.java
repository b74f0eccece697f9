package com.tormeria;

/**
 * A stream of values that ends with an error or a completion. Subclasses implement
 * {@link #subscribeActual}.
 */
public abstract class Observable3<T> implements ObservableSource2<T> {

    static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    protected abstract void subscribeActual(Observer2<? super T> observer);

    @Override
    public final void subscribe(Observer2<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }
}
