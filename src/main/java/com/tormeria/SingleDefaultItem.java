/*
 * Turns an observable source into a single result: the last item seen before completion, else
 * defaultItem, else a NoSuchElementException. DefaultItemObserver only stores items in value and
 * signals downstream once, on completion or on error. It sets upstream to DISPOSED first, so
 * isDisposed reports true after termination.
 */
package com.tormeria;

import java.util.NoSuchElementException;

public final class SingleDefaultItem<T> extends SingleBase<T> {

    public final ObservableSource2<T> source;

    public final T defaultItem;

    public SingleDefaultItem(ObservableSource2<T> source, T defaultItem) {
        this.source = source;
        this.defaultItem = defaultItem;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super T> t) {
        source.subscribe(new DefaultItemObserver<T>(t, defaultItem));
    }

    public static final class DefaultItemObserver<T> implements Observer2<T>, Disposable2 {

        public final SingleObserver3<? super T> downstream;

        public final T defaultItem;

        public Disposable2 upstream;

        public T value;

        public DefaultItemObserver(SingleObserver3<? super T> actual, T defaultItem) {
            this.downstream = actual;
            this.defaultItem = defaultItem;
        }

        @Override
        public void onSubscribe(Disposable2 upstream) {
            if (DisposableState.validate(this.upstream, upstream)) {
                this.upstream = upstream;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T value) {
            // Each item overwrites the previous one, so for 1, 2, 3 followed by completion,
            // downstream receives 3.
            this.value = value;
        }

        @Override
        public void onError(Throwable t) {
            upstream = DisposableState.DISPOSED;
            // value is cleared so that no item is held after the error.
            value = null;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = DisposableState.DISPOSED;
            T v = value;
            if (v != null) {
                value = null;
                downstream.onSuccess(v);
            } else {
                // For example, an empty source with default 7 gives onSuccess(7), while a null
                // default gives a NoSuchElementException.
                v = defaultItem;
                if (v != null) {
                    downstream.onSuccess(v);
                } else {
                    downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableState.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            // Disposal is detected by identity with DISPOSED, so this is true after dispose and
            // after any terminal event.
            return upstream == DisposableState.DISPOSED;
        }
    }
}
