package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Sets the Disposable of an end consumer once. A second one is disposed and, unless the field was
 * already disposed, reported as a protocol fault of the consumer class.
 */
public final class SetOnceHelper {

    private SetOnceHelper() {
        throw new IllegalStateException("No instances!");
    }

    public static boolean setOnce(AtomicReference<Disposable3> field, Disposable3 next, Class<?> consumer) {
        ObjectHelper.requireNonNull(next, "next is null");
        if (!field.compareAndSet(null, next)) {
            next.dispose();
            if (!(field.get() instanceof DisposedMarker)) {
                RxJavaPlugins.onError(new IllegalStateException(
                        "It is not allowed to subscribe with a(n) " + consumer.getName() + " multiple times."));
            }
            return false;
        }
        return true;
    }
}
