package com.tormeria;

/**
 * Calls a Supplier to calculate a Throwable and emits it to Observers.
 * @param <T> the value type
 */
public final class ErrorSupplierObservable<T> extends Observable3<T> {
    public final Supplier<? extends Throwable> errorSupplier;

    public ErrorSupplierObservable(Supplier<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Throwable error;

        try {
            error = ExceptionUtil.requireNonNull(errorSupplier.get(), "Supplier returned a null Throwable.");
        } catch (Throwable t) {
            // A throwing supplier's exception becomes the emitted error, and a null result becomes
            // the null-check error. Fatal ones are rethrown instead.
            error = t;
            Exceptions.throwIfFatal(t);
        }
        EmptyDisposable.error(error, observer);
    }
}
