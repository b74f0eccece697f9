package com.tormeria;

/**
 * Turns a single-value stream into a completion-only source: its success completes the observer
 * (the value is dropped), its error is passed on.
 */
public final class SingleMapUtil {

    private SingleMapUtil() {
    }

    public static <T> ResultCallback4 mapValue(ObservableStream<T> value) {
        return observer -> value.observe(new SingleObserver4<T>() {
            @Override
            public void onSubscribe(Disposable3 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T t) {
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }
        });
    }
}
