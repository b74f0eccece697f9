/*
 * subscribeActual obtains a resource, builds the inner SingleSource from it and subscribes a
 * UsingMaybeObserver. That observer holds the resource in its AtomicReference until release. The
 * eager flag sets the order. Eager releases the resource before forwarding the terminal signal or
 * disposing upstream, so a release failure can become the downstream error. Non-eager signals
 * first and reports release failures to RxJavaPlugins.onError. Swapping the reference to the
 * observer itself marks the resource released, so the observer releases it at most once.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 创建一个资源实例，订阅由它得到的源，并在结束时释放该资源。
 *
 * @param <T> 值类型
 * @param <D> 资源类型
 */
public final class MaybeUsing2<T, D> extends Single3<T> {

    public final Supplier<? extends D> resourceSupplier;

    public final ThrowingFunction<? super D, ? extends SingleSource<? extends T>> sourceSupplier;

    public final ThrowingConsumer<? super D> resourceDisposer;

    /**
     * true releases the resource before signalling downstream; false releases it afterwards.
     */
    public final boolean eager;

    public MaybeUsing2(Supplier<? extends D> resourceSupplier,
                      ThrowingFunction<? super D, ? extends SingleSource<? extends T>> sourceSupplier,
                      ThrowingConsumer<? super D> resourceDisposer, boolean eager) {
        this.resourceSupplier = resourceSupplier;
        this.sourceSupplier = sourceSupplier;
        this.resourceDisposer = resourceDisposer;
        this.eager = eager;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        D resource;

        try {
            // If the supplier fails, no resource exists, so the error is reported and nothing is
            // released.
            resource = resourceSupplier.get();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            ErrorEmitter.error(ex, observer);
            return;
        }

        SingleSource<? extends T> source;

        try {
            // A null source becomes a NullPointerException carrying this message and takes the
            // failure path below.
            source = Objects.requireNonNull(sourceSupplier.apply(resource), "The sourceSupplier returned a null MaybeSource");

        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Eager mode releases first, so a release failure combines with ex into one
            // CompositeException2 sent downstream instead of ex alone.
            if (eager) {
                try {
                    resourceDisposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    ErrorEmitter.error(new CompositeException2(ex, exc), observer);
                    return;
                }
            }

            ErrorEmitter.error(ex, observer);

            // Non-eager mode sends the error first. A later disposer failure goes only to
            // RxJavaPlugins.onError.
            if (!eager) {
                try {
                    resourceDisposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    RxJavaPlugins.onError(exc);
                }
            }
            return;
        }

        // From here the observer owns the resource and releases it on termination or dispose.
        source.subscribe(new UsingMaybeObserver<>(observer, resource, resourceDisposer, eager));
    }

    /**
     * The reference holds the resource until release, then this observer itself as the released
     * marker.
     */
    public static final class UsingMaybeObserver<T, D> extends AtomicReference<Object>
            implements SingleObserver<T>, Disposable2 {

        public static final long serialVersionUID = -674404550052917487L;
        public final SingleObserver<? super T> downstream;
        public final ThrowingConsumer<? super D> disposer;
        public final boolean eager;

        public Disposable2 upstream;

        public UsingMaybeObserver(SingleObserver<? super T> actual, D resource, ThrowingConsumer<? super D> disposer, boolean eager) {
            super(resource);
            this.downstream = actual;
            this.disposer = disposer;
            this.eager = eager;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void dispose() {
            // Eager dispose releases the resource before cancelling upstream; non-eager cancels
            // upstream first and releases afterwards.
            if (eager) {
                disposeResource();
                upstream.dispose();
                upstream = DisposableHelper.DISPOSED;
            } else {
                upstream.dispose();
                upstream = DisposableHelper.DISPOSED;
                disposeResource();
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(T value) {
            // upstream is marked disposed first, so isDisposed reports true once a terminal signal
            // has arrived.
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                // If the resource was already released, for example by dispose, the success is
                // dropped and nothing reaches downstream.
                Object resource = getAndSet(this);
                if (resource == this) {
                    return;
                }
                try {
                    disposer.accept((D) resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // A release failure replaces the success: downstream gets onError and never
                    // the value.
                    downstream.onError(ex);
                    return;
                }
            }

            downstream.onSuccess(value);

            if (!eager) {
                disposeResource();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object resource = getAndSet(this);
                if (resource == this) {
                    return;
                }
                try {
                    disposer.accept((D) resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // The release failure is joined to the original error, so downstream receives
                    // both as one CompositeException2.
                    e = new CompositeException2(e, ex);
                }
            }

            downstream.onError(e);

            if (!eager) {
                disposeResource();
            }
        }

        /**
         * Follows the same order as onSuccess; in eager mode a release failure turns completion
         * into onError.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object resource = getAndSet(this);
                if (resource == this) {
                    return;
                }
                try {
                    disposer.accept((D) resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(ex);
                    return;
                }
            }

            downstream.onComplete();

            if (!eager) {
                disposeResource();
            }
        }

        /**
         * 释放资源
         */
        @SuppressWarnings("unchecked")
        public void disposeResource() {
            // Only the first swap receives the resource; a failure here has no downstream left to
            // receive it, so it goes to RxJavaPlugins.onError.
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    disposer.accept((D) resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
