/*
 * Ties a per-subscription resource to the lifetime of a source built from it. subscribeActual gets
 * the resource from resourceSupplier, passes it to sourceSupplier, and subscribes the returned
 * source with a UsingMaybeObserver that releases the resource through disposer. The observer
 * stores the resource in its own AtomicReference and swaps in itself as a marker, so whichever
 * path comes first runs the disposer and later ones skip it. eager sets the order. In eager mode
 * the resource is released before the terminal signal, and release errors go downstream. Otherwise
 * it is released after the signal, and release errors go to RxJavaPlugins2.onError.
 */
package com.tormeria;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public final class MaybeUsing<T, D> extends Single4<T> {
    public final Callable<? extends D> resourceSupplier;

    public final MapFunction<? super D, ? extends Subscribable2<? extends T>> sourceSupplier;

    public final Consumer2<? super D> disposer;

    public final boolean eager;

    
    public MaybeUsing(Callable<? extends D> resourceSupplier,
            MapFunction<? super D, ? extends Subscribable2<? extends T>> sourceSupplier,
            Consumer2<? super D> disposer, boolean eager) {
        this.resourceSupplier = resourceSupplier;
        this.sourceSupplier = sourceSupplier;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        D resource;

        try {
            // If resourceSupplier fails, no resource exists yet, so the error is passed on with
            // nothing to release.
            resource = resourceSupplier.call();
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);
            EmptySubscription.error(ex, observer);
            return;
        }

        Subscribable2<? extends T> source;

        try {
            // requireNonNull turns a null source into an exception, which is handled like a
            // throwing sourceSupplier.
            source = ObjectHelper.requireNonNull(sourceSupplier.apply(resource), "The sourceSupplier returned a null MaybeSource");
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);
            // Eager mode releases the resource before reporting. If the release fails too, both
            // errors are combined in a CompositeException and reported instead.
            if (eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions2.throwIfFatal(exc);
                    EmptySubscription.error(new CompositeException(ex, exc), observer);
                    return;
                }
            }

            EmptySubscription.error(ex, observer);

            // Non-eager mode reports the original error first and releases afterwards. A release
            // failure can then no longer reach the observer, so it goes to RxJavaPlugins2.onError.
            if (!eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions2.throwIfFatal(exc);
                    RxJavaPlugins2.onError(exc);
                }
            }

            return;
        }

        source.subscribe(new UsingMaybeObserver<T, D>(observer, resource, disposer, eager));
    }

    /**
     * Its AtomicReference value is the resource until release, then this object itself. Because
     * getAndSet(this) is atomic, only the first caller gets the resource.
     */
    public static final class UsingMaybeObserver<T, D> extends AtomicReference<Object>
    implements SingleObserver2<T>, Disposable3 {
        public static final long serialVersionUID = -674404550052917487L;
        
        public final SingleObserver2<? super T> downstream;
        
        public final Consumer2<? super D> disposer;
        
        public final boolean eager;
        
        public Disposable3 upstream;
        
        public UsingMaybeObserver(SingleObserver2<? super T> actual, D resource, Consumer2<? super D> disposer,
                boolean eager) {
            super(resource);
            downstream = actual;
            this.disposer = disposer;
            this.eager = eager;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
        
        @Override
        public void onSubscribe(Disposable3 d) {
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }
        
        @Override
        public void dispose() {
            // Upstream is disposed first, then the resource is released unless a terminal signal
            // already did so. A release error goes to RxJavaPlugins2.onError.
            upstream.dispose();
            upstream = DisposableHelper2.DISPOSED;
            disposeResource();
        }

        public void disposeResource() {
            Object resource = getAndSet(this);
            if (resource != this) {
                try {
                    @SuppressWarnings("unchecked")
                    D d = (D)resource;
                    disposer.accept(d);
                } catch (Throwable ex) {
                    Exceptions2.throwIfFatal(ex);
                    RxJavaPlugins2.onError(ex);
                }
            }
        }

        @Override
        public void onSuccess(T value) {
            upstream = DisposableHelper2.DISPOSED;
            // In eager mode the resource is released before downstream sees the value, and a
            // release failure turns the success into onError. If the marker is already set,
            // dispose has run, so nothing is signalled.
            if (eager) {
                Object resource = getAndSet(this);
                if (resource != this) {
                    try {
                        @SuppressWarnings("unchecked")
                        D d = (D)resource;
                        disposer.accept(d);
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        downstream.onError(ex);
                        return;
                    }
                } else {
                    return;
                }
            }

            downstream.onSuccess(value);

            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper2.DISPOSED;
            // An eager release failure is merged with the upstream error into a CompositeException
            // rather than replacing it.
            if (eager) {
                Object resource = getAndSet(this);
                if (resource != this) {
                    try {
                        @SuppressWarnings("unchecked")
                        D d = (D)resource;
                        disposer.accept(d);
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
                        e = new CompositeException(e, ex);
                    }
                } else {
                    return;
                }
            }

            downstream.onError(e);

            // Release after the signal; getAndSet inside disposeResource makes this do nothing if
            // dispose already released the resource.
            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper2.DISPOSED;
            // Same eager and non-eager ordering as onSuccess, with completion in place of the
            // value.
            if (eager) {
                Object resource = getAndSet(this);
                if (resource != this) {
                    try {
                        @SuppressWarnings("unchecked")
                        D d = (D)resource;
                        disposer.accept(d);
                    } catch (Throwable ex) {
                        Exceptions2.throwIfFatal(ex);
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

    }
}
