/*
 * Forwards to ExceptionUtil: wrapOrThrow hands back the unchecked error, propagate throws it, and
 * timeoutMessage builds the timeout text.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;

/**
 * {@link ExceptionUtil} under the name some operators use.
 */
public final class ExceptionHelper {

    private ExceptionHelper() {
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        return ExceptionUtil.wrapOrThrow(error);
    }

    public static RuntimeException propagate(Throwable error) {
        // Always throws; the return type only lets a caller write throw propagate(e).
        throw ExceptionUtil.wrapOrThrow(error);
    }

    public static String timeoutMessage(long timeout, TimeUnit unit) {
        return ExceptionUtil.timeoutMessage(timeout, unit);
    }
}
