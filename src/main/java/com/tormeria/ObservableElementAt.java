package com.tormeria;

import java.util.NoSuchElementException;

/**
 * The Observable3 form of {@link ElementAtSingle}: the item at index, then completion. With fewer
 * items it emits defaultValue when one is given, else fails with NoSuchElementException when
 * errorOnFewer is set, else just completes.
 */
public final class ObservableElementAt<T> extends Observable3<T> {

    public final ObservableSource2<T> source;

    public final long index;

    public final T defaultValue;

    public final boolean errorOnFewer;

    public ObservableElementAt(ObservableSource2<T> source, long index, T defaultValue, boolean errorOnFewer) {
        this.source = source;
        this.index = index;
        this.defaultValue = defaultValue;
        this.errorOnFewer = errorOnFewer;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        new ElementAtSingle<T>(source, index).subscribe(new SingleObserver<T>() {
            @Override
            public void onSubscribe(Disposable2 d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onSuccess(T t) {
                observer.onNext(t);
                observer.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                T v = defaultValue;
                if (v != null) {
                    observer.onNext(v);
                    observer.onComplete();
                } else if (errorOnFewer) {
                    observer.onError(new NoSuchElementException());
                } else {
                    observer.onComplete();
                }
            }
        });
    }
}
