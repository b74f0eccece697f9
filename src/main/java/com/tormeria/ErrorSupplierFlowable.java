/*
 * Signals an error to each subscriber, getting a fresh Throwable from the supplier on every
 * subscription; requireNonNull guards against a null result, and anything thrown while getting it
 * becomes the error delivered instead.
 */
package com.tormeria;

public final class ErrorSupplierFlowable<T> extends ObservableSource<T> {
    public final Supplier<? extends Throwable> errorSupplier;

    public ErrorSupplierFlowable(Supplier<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        Throwable error;
        try {
            error = ObjectHelper.requireNonNull(this.errorSupplier.get(), "Callable returned a null Throwable.");
        } catch (Throwable ex) {
            error = ex;
            Exceptions.throwIfFatal(error);
        }
        EmptySubscription.error(error, subscriber);
    }
}
