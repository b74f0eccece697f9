/*
 * Turns a completion-only source into a single-value source. Each subscriber is wrapped in an
 * observer that forwards onSubscribe and errors unchanged and emits a value when the source
 * completes.
 */
package com.tormeria;

public final class CompletableToSingle<T> extends Single<T> {

    public final  ActionCallback source;
    public final T completionValue;
    public final Supplier<? extends T> completionValueSupplier;

    public CompletableToSingle( ActionCallback source, Supplier<? extends T> completionValueSupplier, T completionValue) {
        this.source = source;
        this.completionValue = completionValue;
        this.completionValueSupplier = completionValueSupplier;
    }

    @Override
    public void subscribeActual(final SingleObserver3<? super T> observer) {
        // A new observer is built for each subscription, so subscribers share no state.
        source.accept(new CompletableToSingleObserver(observer));
    }

    public final class CompletableToSingleObserver implements CompletableObserver  {
        public final SingleObserver3<? super T> observer;

        public CompletableToSingleObserver( SingleObserver3<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe( Disposable2 d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onComplete() {
            // The supplier, when present, wins over the fixed completionValue. A supplier
            // exception is checked for fatal errors and otherwise sent to onError, and a null
            // value from either path becomes a NullPointerException.
            T v;
            if (completionValueSupplier != null) {
                try {
                    v = completionValueSupplier.get();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    observer.onError(ex);
                    return;
                }
            } else {
                v = completionValue;
            }

            if (v == null) {
                observer.onError(new NullPointerException("The value supplied is null"));
            } else {
                observer.onSuccess(v);
            }
        }

        @Override
        public void onError( Throwable e) {
            observer.onError(e);
        }
    }
}
