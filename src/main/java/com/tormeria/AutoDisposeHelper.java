package com.tormeria;

/**
 * Makes the converter that binds a source's subscriptions to a lifecycle scope, e.g.
 * {@code source.autoDispose(AutoDisposeHelper.bind(LifecycleProvider.untilEvent(owner, event)))}.
 */
public final class AutoDisposeHelper {

    private AutoDisposeHelper() {
    }

    public static <T> LifecycleTransformer<T> bind(LifecycleProvider scope) {
        return LifecycleTransformer.bind(scope);
    }

    /** Binds to a view scope: subscriptions end when the source completes. */
    public static <T> LifecycleTransformer<T> bindTo(ClickSource scope) {
        return bind(new LifecycleProvider(scope));
    }

    // Other names callers use for bind.
    public static <T> LifecycleTransformer<T> autoDispose(LifecycleProvider scope) {
        return bind(scope);
    }

    public static <T> LifecycleTransformer<T> autoDisposable(LifecycleProvider scope) {
        return bind(scope);
    }

    public static <T> LifecycleTransformer<T> transformer(LifecycleProvider scope) {
        return bind(scope);
    }
}
