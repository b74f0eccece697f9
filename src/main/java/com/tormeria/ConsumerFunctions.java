package com.tormeria;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The shared error consumers of the callback observers, and a collection factory.
 */
public final class ConsumerFunctions {

    /** Reports the error to {@link RxJavaPlugins2#onError}. */
    public static final ThrowingConsumer<Throwable> DEFAULT_ERROR_CONSUMER = RxJavaPlugins2::onError;

    /** Stands for a missing error callback: reports the error as not handled. */
    public static final ThrowingConsumer<Throwable> MISSING_ERROR_CONSUMER =
            error -> RxJavaPlugins2.onError(new OnErrorNotImplementedException(error));

    private ConsumerFunctions() {
    }

    @SuppressWarnings("unchecked")
    public static <T, U extends Collection<? super T>> Supplier<U> collectionSupplier(final int capacityHint) {
        return () -> (U) new ArrayList<T>(capacityHint);
    }
}
