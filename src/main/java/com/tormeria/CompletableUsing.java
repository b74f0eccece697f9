/*
 * Ties a resource's lifetime to one completable subscription. subscribeActual obtains the
 * resource, builds the inner source from it, and subscribes a UsingObserver that holds the
 * resource. The disposer releases the resource at most once, on whichever of completion, error or
 * dispose comes first. With eager set, the release happens before the downstream hears the
 * terminal signal; otherwise it happens after.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Constructs a resource supplier when a CompletableObserver subscribes and create a
 * Completable which is then subscribed to by the observer.
 */
public final class CompletableUsing<R> extends Completable {

    public final Supplier<R> resourceSupplier;

    public final ThrowingFunction<? super R, ? extends ActionCallback> completableFunction;

    public final ThrowingConsumer<? super R> disposer;

    public final boolean eager;

    public CompletableUsing(Supplier<R> resourceSupplier, ThrowingFunction<? super R, ? extends ActionCallback> completableFunction, ThrowingConsumer<? super R> disposer, boolean eager) {
        this.resourceSupplier = resourceSupplier;
        this.completableFunction = completableFunction;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        R resource;

        try {
            // If the supplier fails, the subscription ends with its error; no resource exists, so
            // the disposer is never called.
            resource = resourceSupplier.get();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        ActionCallback cs;

        try {
            cs = Objects.requireNonNull(completableFunction.apply(resource), "The completableFunction returned a null CompletableSource");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Eager mode releases the resource before signalling. If that release also fails, the
            // downstream gets both errors combined.
            if (eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    EmptyDisposable.error(new CompositeException2(ex, exc), observer);
                    return;
                }
            }
            EmptyDisposable.error(ex, observer);
            // Non-eager mode signals first and releases afterwards. A release failure then has no
            // downstream left to receive it, so it goes to the global handler.
            if (!eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    RxJavaPlugins.onError(exc);
                }
            }
            return;
        }

        cs.accept(new UsingObserver<R>(observer, resource, disposer, eager));
    }

    /**
     * The AtomicReference holds the resource until it is released. It then holds the observer
     * itself, which marks that the disposer has already run.
     */
    public static final class UsingObserver<R> extends AtomicReference<Object> implements CompletableObserver, Disposable2 {

        public static final long serialVersionUID = -674404550052917487L;

        public final CompletableObserver downstream;

        public final ThrowingConsumer<? super R> disposer;

        public final boolean eager;

        public Disposable2 upstream;

        public UsingObserver(CompletableObserver actual, R resource, ThrowingConsumer<? super R> disposer, boolean eager) {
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
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                // getAndSet swaps in the marker atomically, so only one of onError, onComplete and
                // dispose can hand the resource to the disposer; any later caller sees the marker.
                Object resource = getAndSet(this);
                if (resource != this) {
                    try {
                        @SuppressWarnings("unchecked")
                        R r = (R) resource;
                        disposer.accept(r);
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        e = new CompositeException2(e, ex);
                    }
                } else {
                    // The resource was already released through dispose, so this error is not
                    // delivered downstream.
                    return;
                }
            }

            downstream.onError(e);

            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object resource = getAndSet(this);
                if (resource != this) {
                    try {
                        @SuppressWarnings("unchecked")
                        R r = (R) resource;
                        disposer.accept(r);
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        // In eager mode a release failure replaces the completion: the downstream
                        // receives onError and never onComplete.
                        downstream.onError(ex);
                        return;
                    }
                } else {
                    return;
                }
            }

            downstream.onComplete();

            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void dispose() {
            // Eager disposal releases the resource before disposing the upstream; non-eager
            // disposal does the reverse.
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

        public void disposeResource() {
            // A repeated call finds the marker and skips the disposer, so the disposer runs at
            // most once across all paths.
            Object resource = getAndSet(this);
            if (resource != this) {
                @SuppressWarnings("unchecked")
                R r = (R) resource;
                try {
                    disposer.accept(r);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
