package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The error-collecting helpers of {@link ExceptionUtil} under the name some operators use.
 */
public final class ExceptionHandler2 {

    private ExceptionHandler2() {
    }

    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        return ExceptionUtil.addThrowable(field, exception);
    }

    public static Throwable terminate(AtomicReference<Throwable> field) {
        return ExceptionUtil.terminate(field);
    }
}
