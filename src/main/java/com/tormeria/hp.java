package com.tormeria;

/**
 * Binds a subscription to a lifecycle scope, under the short name some screens use (see
 * AutoDisposeHelper).
 */
public final class hp {

    public static <T> LifecycleTransformer<T> b(LifecycleProvider scope) {
        return AutoDisposeHelper.b(scope);
    }
}
