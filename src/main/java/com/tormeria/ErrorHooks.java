package com.tormeria;

/**
 * {@link RxJavaPlugins2#onError} under the name some operators use.
 */
public final class ErrorHooks {

    private ErrorHooks() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins2.onError(error);
    }
}
