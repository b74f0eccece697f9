/*
 * Base for push sources that emit to FlowableEmitter observers: subclasses implement
 * subscribeActual, and every final subscribe entry point leads into it. Factory and operator
 * methods wrap this instance or a source in an adapter class and pass the result through
 * RxJavaPlugins.onAssembly. The callback subscribe turns three lambdas into a FlowableEmitter
 * backed by a CallbackObserver, and toFlowable exposes the same source to Subscriber consumers.
 */
package com.tormeria;

/**
 * Base of the sources that emit to FlowableEmitter observers without backpressure.
 */
public abstract class Publisher<T> implements SubscribeSource<T> {

    public static int bufferSize() {
        // Reuses ObservableSource's buffer size rather than keeping a separate value.
        return ObservableSource.bufferSize();
    }

    /** Returns source itself when it already is a Publisher, else a Publisher that subscribes to it. */
    public static <T> Publisher<T> wrap(SubscribeSource<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        if (source instanceof Publisher) {
            // A Publisher is only passed through the assembly hook, so wrapping it again adds no
            // adapter layer.
            return RxJavaPlugins.onAssembly((Publisher<T>) source);
        }
        return RxJavaPlugins.onAssembly(new ObservableFromUnsafeSource<T>(source));
    }

    /** A Publisher whose observers each get an Emitter passed to source. */
    public static <T> Publisher<T> create(ThrowingOnSubscribe<T> source) {
        if (source == null) {
            throw new NullPointerException("source is null");
        }
        return RxJavaPlugins.onAssembly(new CreatePublisher<T>(source));
    }

    /** Subscribes to this Publisher on the scheduler. */
    public final Publisher<T> subscribeOn(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        // The scheduling operator is only a SubscribeSource, so wrap turns it back into a
        // Publisher.
        return wrap(new SubscribeOnObservable<T>(this, scheduler));
    }

    /** Runs onFinally once after termination or disposal. */
    public final Publisher<T> doFinally(ThrowingAction onFinally) {
        if (onFinally == null) {
            throw new NullPointerException("onFinally is null");
        }
        return RxJavaPlugins.onAssembly(new DoFinallyPublisher<T>(this, onFinally));
    }

    /** Binds the subscription to the transformer's lifecycle scope. */
    public final SubscribeProxy<T> as(LifecycleTransformer<T> transformer) {
        // The lambda delays the real subscription until the transformer calls it with its three
        // callbacks.
        return transformer.apply((onValue, onError, onComplete) -> subscribe(onValue, onError, onComplete));
    }

    public final Disposable3 subscribe(ThrowingConsumer<? super T> onNext, ThrowingConsumer<? super Throwable> onError,
            ThrowingAction onComplete) {
        if (onNext == null || onError == null || onComplete == null) {
            throw new NullPointerException("a callback is null");
        }
        // The last argument is a no-op consumer; the anonymous emitter below only forwards each
        // signal to this observer.
        final CallbackObserver<T> observer = new CallbackObserver<T>(onNext, onError, onComplete, d -> { });
        subscribe(new FlowableEmitter<T>() {
            @Override
            public void onSubscribe(Disposable3 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
        // Adapts the same CallbackObserver into the Disposable3 handed back to the caller.
        return SingleAdapters.toDisposable3(observer);
    }

    @Override
    public final void subscribe(FlowableEmitter<? super T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer is null");
        }
        try {
            subscribeActual(observer);
        } catch (NullPointerException e) {
            // NullPointerExceptions are rethrown unchanged.
            throw e;
        } catch (Throwable e) {
            // Fatal errors are rethrown here; any other failure is reported to the plugin handler
            // and then thrown as a NullPointerException whose cause is the original, since NPE is
            // the only type let out of this method.
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }
    }

    /** Subscribes a Subscriber through toFlowable; its requests are not counted. */
    public final void subscribe(Subscriber<? super T> subscriber) {
        toFlowable().subscribe(subscriber);
    }

    public abstract void subscribeActual(FlowableEmitter<? super T> observer);

    public final Flowable2<T> toFlowable() {
        // Each call builds a new PublisherAdapter around this source.
        return RxJavaPlugins.onAssembly(new PublisherAdapter<T>(this));
    }
}
