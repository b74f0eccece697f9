package com.tormeria;

/**
 * The observable form of SequenceEqualOperator: emits its one true or false result, then
 * completes.
 *
 * @param <T> the value type of both sources
 */
public final class ObservableSequenceEqual<T> extends Observable3<Boolean> {

    public final ObservableSource2<? extends T> first;
    public final ObservableSource2<? extends T> second;
    public final BiPredicate<? super T, ? super T> comparer;
    public final int bufferSize;

    public ObservableSequenceEqual(ObservableSource2<? extends T> first, ObservableSource2<? extends T> second,
                                   BiPredicate<? super T, ? super T> comparer, int bufferSize) {
        this.first = first;
        this.second = second;
        this.comparer = comparer;
        this.bufferSize = bufferSize;
    }

    @Override
    protected void subscribeActual(Observer2<? super Boolean> observer) {
        new SequenceEqualOperator<T>(first, second, comparer, bufferSize)
                .subscribeTo(SingleToObservable.createObserver(observer));
    }
}
