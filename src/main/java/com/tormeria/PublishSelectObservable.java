/*
 * Lets a selector build an output stream from a shared view of the source. Each subscription
 * creates a fresh PublishSubject2 and passes it to the selector. The downstream then subscribes to
 * the returned stream, and only after that is the source fed into the subject. SelectObserver is
 * also the AtomicReference that stores the source's disposable, so when the output ends or is
 * disposed, the source subscription is cancelled too.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishSelectObservable<T, R> extends AbstractObservableOperator<T, R> {

    public final Function2<? super Publisher<T>, ? extends ObservableSource2<R>> selector;

    public PublishSelectObservable(ObservableSource2<T> source,
                                   Function2<? super Publisher<T>, ? extends ObservableSource2<R>> selector) {
        super(source);
        this.selector = selector;
    }

    @Override
    public void subscribeActual(Observer2<? super R> observer) {
        PublishSubject2<T> psp = PublishSubject2.create();

        ObservableSource2<R> target;

        try {
            // A selector that throws or returns null is reported to the observer through
            // EmptySubscription.error, and the source is never subscribed.
            target = ObjectHelper.requireNonNull(selector.apply(psp), "The selector returned a null ObservableSource");
        } catch (Throwable ex) {
            Exceptions2.throwIfFatal(ex);
            EmptySubscription.error(ex, observer);
            return;
        }

        SelectObserver<T, R> o = new SelectObserver<T, R>(observer);

        // The selector's stream subscribes before the source, so it is already listening to the
        // subject when the first item arrives; a publish subject delivers only to its current
        // subscribers.
        target.subscribe(o);

        // o also serves as the selectorRef, which ties the source's disposable to the output's
        // lifetime.
        source.subscribe(new SelectInnerObserver<T, R>(psp, o));
    }

    public static final class SelectInnerObserver<T, R> implements Observer4<T> {

        public final PublishSubject2<T> source;

        public final AtomicReference<Disposable2> selectorRef;

        public SelectInnerObserver(PublishSubject2<T> source, AtomicReference<Disposable2> selectorRef) {
            this.source = source;
            this.selectorRef = selectorRef;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            DisposableHelper2.replace(selectorRef, d);
        }

        @Override
        public void onNext(T t) {
            source.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            source.onError(e);
        }

        @Override
        public void onComplete() {
            source.onComplete();
        }
    }

    public static final class SelectObserver<T, R>
            extends AtomicReference<Disposable2>
            implements Observer4<R>, Disposable2 {

        public static final long SERIAL_VERSION = 854110278590336484L;

        public final Observer4<? super R> downstream;

        /**
         * Disposable of the selector's stream; isDisposed reports the state of this one only.
         */
        public Disposable2 upstream;

        public SelectObserver(Observer4<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            if (DisposableHelper2.validate(upstream, d)) {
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
            // A terminal event from the output cancels the source subscription held in this
            // reference before signalling downstream.
            DisposableHelper2.dispose(this);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            DisposableHelper2.dispose(this);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            upstream.dispose();
            DisposableHelper2.dispose(this);
        }
    }
}
