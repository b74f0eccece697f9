/*
 * Turns a single-value source into a maybe-style result by testing its value. A passing value goes
 * on with onSuccess, a failing one becomes onComplete with no value, and a throwing predicate
 * becomes onError. Errors and completion from upstream pass straight through.
 */
package com.tormeria;

public final class FilterMaybe<T> extends SingleSourceOperator<T, T> {

    public final Predicate2<? super T> predicate;

    public FilterMaybe(Subscribable2<T> source, Predicate2<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super T> observer) {
        upstream.subscribe(new FilterMaybeObserver<>(observer, predicate));
    }

    public static final class FilterMaybeObserver<T> implements SingleObserver2<T>, Disposable {

        public final SingleObserver2<? super T> downstream;

        public final Predicate2<? super T> predicate;

        public Disposable3 upstream;

        public FilterMaybeObserver(SingleObserver2<? super T> actual, Predicate2<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Only the first Disposable is accepted; the observer itself is then handed
            // downstream, so disposal flows back through dispose().
            if (DisposableHelper2.validate(this.upstream, d)) {
                this.upstream = d;

                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                b = this.predicate.test(value);
            } catch (Throwable ex) {
                Exceptions2.throwIfFatal(ex);
                this.downstream.onError(ex);
                return;
            }
            if (b) {
                this.downstream.onSuccess(value);
            } else {
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public void dispose() {
            Disposable3 d = this.upstream;
            // Storing the DISPOSED marker before disposing means isDisposed, which reads this
            // field, reports true from here on.
            this.upstream = DisposableHelper2.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }
    }
}
