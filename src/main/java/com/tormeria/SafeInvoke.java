/*
 * The class check runs once, in the static initialiser, and is cached in a static flag that all
 * three helpers read. When the check fails, the helpers skip the call entirely, so none of the
 * supplied function's side effects happen.
 */
package com.tormeria;

import java.util.concurrent.Callable;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * 仅在 java.sql.Time 可加载时执行调用，否则返回 null
 *
 */
public class SafeInvoke {

    public static boolean available;

    static {
        // Throwable is caught so that linkage errors, not just ClassNotFoundException, also mark
        // the class as unavailable.
        try {
            Class.forName("java.sql.Time");
            available = true;
        } catch (Throwable e) {
            available = false;
        }
    }

    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> biFunction, T t, U u) {
        if (available) {
            return biFunction.apply(t, u);
        }
        return null;
    }

    public static <ARG, T> T applyFunction(Function<ARG, T> function, ARG arg) {
        if (available) {
            return function.apply(arg);
        }
        return null;
    }

    public static <T> T callSafely(Callable<T> callable) {
        if (available) {
            try {
                return callable.call();
            } catch (Exception e) {
                // Checked exceptions from the callable are wrapped in RuntimeException, so callers
                // need no throws clause.
                throw new RuntimeException(e);
            }
        }
        return null;
    }



}
