/*
 * Ties each subscription of a callback-style source to a LifecycleProvider scope. connect first
 * watches the scope, then subscribes the source through guards that drop callbacks after disposal;
 * an error or completion stops the scope watch, and the end of the scope disposes the upstream.
 * bind and its other names only store the scope, so one transformer can be applied to many
 * sources.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Binds a source to a {@link LifecycleProvider} scope: the source's to/as/autoDispose/compose
 * call turns it into a {@link SubscribeProxy} whose subscriptions end with the scope.
 */
public final class LifecycleTransformer<T> {

    /** How a bound source is subscribed: value, error and completion callbacks. */
    public interface Source<T> {
        /**
         * The returned handle is stored by connect, so disposing the scoped handle reaches the
         * source.
         */
        Disposable3 subscribe(ThrowingConsumer<? super T> onValue, ThrowingConsumer<? super Throwable> onError,
                              ThrowingAction onComplete);
    }

    final LifecycleProvider scope;

    LifecycleTransformer(LifecycleProvider scope) {
        this.scope = scope;
    }

    /**
     * Only stores the scope; nothing is watched until a proxy subscribes.
     */
    public static <T> LifecycleTransformer<T> bind(LifecycleProvider scope) {
        return new LifecycleTransformer<>(scope);
    }

    public static <T> LifecycleTransformer<T> autoDispose(LifecycleProvider scope) {
        return bind(scope);
    }

    public static <T> LifecycleTransformer<T> create(LifecycleProvider scope) {
        return bind(scope);
    }

    public static <T> LifecycleTransformer<T> autoDisposable(LifecycleProvider scope) {
        return bind(scope);
    }

    /**
     * Each call makes a new proxy; nothing is subscribed until one of its subscribe methods runs.
     */
    public SubscribeProxy<T> apply(Source<T> source) {
        return new ScopedProxy<>(source, scope);
    }

    static final class ScopedProxy<T> implements SubscribeProxy<T> {
        final Source<T> source;
        final LifecycleProvider scope;

        ScopedProxy(Source<T> source, LifecycleProvider scope) {
            this.source = source;
            this.scope = scope;
        }

        @Override
        public Disposable3 subscribe() {
            // Every overload ends in connect, with AppSchedulers' empty callbacks filling the ones
            // not given.
            return subscribe(AppSchedulers.emptyConsumer(), AppSchedulers.emptyConsumer());
        }

        @Override
        public Disposable3 subscribe(ThrowingConsumer<? super T> onSuccess) {
            return subscribe(onSuccess, AppSchedulers.emptyConsumer());
        }

        @Override
        public Disposable3 subscribe(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError) {
            return connect(onSuccess, onError, AppSchedulers.emptyAction());
        }

        @Override
        public Disposable3 subscribe(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
            return connect(AppSchedulers.emptyConsumer(), onError, onComplete);
        }

        @Override
        public Disposable3 subscribe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
                                     ThrowingAction onComplete) {
            return connect(onNext, onError, onComplete);
        }

        @Override
        public Disposable3 subscribeWithErrors(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError) {
            return subscribe(onSuccess, onError);
        }

        @Override
        public Disposable3 subscribeWithErrors(ThrowingAction onComplete, ThrowingConsumer<? super Throwable> onError) {
            return subscribe(onComplete, onError);
        }

        Disposable3 connect(final ThrowingConsumer<? super T> onValue, final ThrowingConsumer<? super Throwable> onError,
                            final ThrowingAction onComplete) {
            final ScopedDisposable d = new ScopedDisposable();
            // Watching first lets the end of the scope dispose d, and through it the upstream once
            // set.
            d.scopeWatch = scope.watch(d::dispose);
            // True when watch ran the end at once, e.g. the owner was already destroyed; the
            // source is then never subscribed.
            if (d.isDisposed()) {
                return d;
            }
            // Values that arrive after disposal are dropped instead of reaching the caller.
            Disposable3 upstream = source.subscribe(v -> {
                if (!d.isDisposed()) {
                    onValue.accept(v);
                }
            }, e -> {
                if (!d.isDisposed()) {
                    // Stops the scope watch before the caller's callback, so the scope no longer
                    // holds a watch for a subscription that already ended.
                    d.finish();
                    onError.accept(e);
                }
            }, () -> {
                if (!d.isDisposed()) {
                    d.finish();
                    onComplete.run();
                }
            });
            d.setUpstream(upstream);
            return d;
        }
    }

    /** Disposes the upstream when the scope ends or when disposed; stops watching the scope. */
    static final class ScopedDisposable extends AtomicReference<Disposable2> implements Disposable3 {

        private static final long serialVersionUID = 1L;

        /**
         * Set by connect right after the scope watch starts.
         */
        volatile Disposable3 scopeWatch;
        /**
         * This flag, separate from the stored upstream, is what the guards in connect check.
         */
        volatile boolean disposed;

        void setUpstream(Disposable2 d) {
            DisposableHelper2.setOnce(this, d);
        }

        /** The source terminated: the scope is no longer watched. */
        void finish() {
            // Copied to a local so the null check and the call see the same value.
            Disposable3 w = scopeWatch;
            if (w != null) {
                w.dispose();
            }
        }

        @Override
        public void dispose() {
            // Only the first call stops the scope watch and disposes the upstream.
            if (disposed) {
                return;
            }
            // Set before finish so the guards in connect drop any callback that arrives while
            // disposing.
            disposed = true;
            finish();
            DisposableHelper2.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
