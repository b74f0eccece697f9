package com.tormeria;

public final class ErrorSupplierObservable2<T> extends k92<T> {
    public final e88<? extends Throwable> errorSupplier;

    public ErrorSupplierObservable2(e88<? extends Throwable> errorSupplier) {
        this.errorSupplier = errorSupplier;
    }

    /**
     * The supplier runs on each subscription. Whatever it returns or throws becomes the error
     * delivered to that subscriber.
     */
    @Override
    public void S6(h78<? super T> subscriber) {
        Throwable error;
        try {
            error = gy1.d(this.errorSupplier.get(), "Callable returned a null Throwable.");
        } catch (Throwable ex) {
            error = ex;
            ky1.b(error);
        }
        zv1.d(error, subscriber);
    }
}
