/*
 * Answers with one Boolean whether any upstream item passes the predicate. Each subscription wraps
 * the downstream in AnyMatchObserver. It emits true and completes on the first match, emits false
 * when upstream completes without one, and forwards errors; its done flag allows only one terminal
 * result.
 */
package com.tormeria;

public final class AnyMatchObservable<T> extends AbstractObservableOperator<T, Boolean> {

    public final Predicate2<? super T> predicate;

    public AnyMatchObservable(ObservableSource2<T> source, Predicate2<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super Boolean> t) {
        source.subscribe(new AnyMatchObserver<T>(t, predicate));
    }

    public static final class AnyMatchObserver<T> implements Observer2<T>, Disposable2 {

        public final Observer2<? super Boolean> actual;
        public final Predicate2<? super T> predicate;

        public Disposable2 upstream;

        public boolean done;

        public AnyMatchObserver(Observer2<? super Boolean> actual, Predicate2<? super T> predicate) {
            this.actual = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable2 upstream) {
            // Only an upstream that validate accepts is stored and this observer passed
            // downstream, so a downstream dispose reaches upstream.
            if (DisposableHelper.validate(this.upstream, upstream)) {
                this.upstream = upstream;

                actual.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                // Fatal errors are rethrown; others cancel upstream and end the stream with the
                // error.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                onError(ex);
                return;
            }

            // For items 1, 5, 7 with test x > 3: 1 emits nothing, 5 emits true and completes, and
            // 7 is dropped by the done check.
            if (b) {
                done = true;
                upstream.dispose();
                actual.onNext(true);
                actual.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            // Errors that arrive after a terminal event go to the global plugin handler.
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }

            done = true;

            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (!done){
                done = true;
                actual.onNext(false);
                actual.onComplete();
            }

        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
