/*
 * Base for push-style streams: subscribe rejects a null observer, wraps an observer that is not an
 * Observer2 in one that forwards every signal, and passes it to the subclass's subscribeActual. A
 * NullPointerException from subscribeActual is rethrown unchanged.
 */
package com.tormeria;

/**
 * A stream of values that ends with an error or a completion. Subclasses implement
 * {@link #subscribeActual}.
 */
public abstract class Observable3<T> implements ObservableSource2<T> {

    /**
     * Read once from the system property when the class loads, falling back to 128; a configured
     * value below 1 is raised to 1.
     */
    static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128));

    public static int bufferSize() {
        return BUFFER_SIZE;
    }

    protected abstract void subscribeActual(Observer2<? super T> observer);

    @SuppressWarnings("unchecked")
    @Override
    public final void subscribe(final Observer4<? super T> observer) {
        ObjectHelper.requireNonNull(observer, "observer is null");
        Observer2<? super T> o = observer instanceof Observer2 ? (Observer2<? super T>) observer : new Observer2<T>() {
            @Override
            public void onSubscribe(Disposable2 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
        try {
            subscribeActual(o);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Fatal errors are rethrown as they are; any other failure is reported to the plugin
            // handler and then thrown as the cause of a NullPointerException.
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins2.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }
}
