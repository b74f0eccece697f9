package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shares a single underlying subscription to the main sequence and routes
 * the values to subscribers of an inner subject.
 *
 * @param <T> the Observable that will be shared
 * @param <R> the Observable that will respond to the first Observable and
 * receive one or more values that will be similarly consumed by the
 * Observable provided by the selector
 */
public final class ObservablePublishSelector<T, R> extends AbstractObservableOperator<T, R> {

    public final ThrowingFunction<? super Publisher<T>, ? extends ObservableSource2<R>> selector;

    public ObservablePublishSelector(final ObservableSource2<T> source,
                                     final ThrowingFunction<? super Publisher<T>, ? extends ObservableSource2<R>> selector) {
        super(source);
        this.selector = selector;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {

        // A fresh subject is made per subscriber, so each subscriber gets its own upstream
        // subscription.
        PublishSubject2<T> subject = PublishSubject2.create();

        ObservableSource2<R> target;
        try {
            target = Objects.requireNonNull(selector.apply(subject),
                "The selector returned a null ObservableSource");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, observer);
            return;
        }

        PublishSelectorObserver<R> o = new PublishSelectorObserver<R>(observer);
        // The target is subscribed before the source. Subscriptions made inside the target are
        // then in place before values arrive. The subject does not replay earlier items.
        target.subscribe(o);

        // The forwarder stores the source's Disposable into o through setOnce.
        source.subscribe(new SubjectForwarder<T>(subject, o));
    }
    /*
     * Wraps the target Observable and takes care of disposing the upstream when
     * the target completes or the downstream disposes.
     *
     * @param <R> the result type
     */
    public static final class PublishSelectorObserver<R>
            extends AtomicReference<Disposable2>
            implements Observer2<R>, Disposable2 {

        public static final long SERIAL_VERSION_ID = 854110278590336484L;

        public final Observer2<? super R> downstream;

        public Disposable2 upstream;

        public PublishSelectorObserver(Observer2<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(R t) {
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            // When the target ends, the source subscription is disposed, which stops the main
            // sequence.
            DisposableHelper.dispose(this);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(this);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            // Downstream disposal cancels both the target and the source.
            upstream.dispose();
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
    /*
     * Wraps the subject and takes care of replacing the current Disposable
     * so in case the target completes, it can cancel the upstream consumption.
     *
     * @param <T> the element type
     */
    public static final class SubjectForwarder<T> implements Observer2<T> {

        public final AtomicReference<Disposable2> target;

        public final PublishSubject2<T> subject;

        public SubjectForwarder(PublishSubject2<T> subject, AtomicReference<Disposable2> target) {
            this.subject = subject;
            this.target = target;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // setOnce keeps only the first Disposable for the target reference.
            DisposableHelper.setOnce(target, d);
        }

        @Override
        public void onNext(T t) {
            subject.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            subject.onError(e);
        }

        @Override
        public void onComplete() {
            subject.onComplete();
        }
    }
}
