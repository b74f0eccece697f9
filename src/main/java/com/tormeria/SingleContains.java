/*
 * Turns a single value into a Boolean by testing it against a fixed value with the given comparer;
 * errors from the source or from the comparer go downstream as onError.
 */
package com.tormeria;

public final class SingleContains<T> extends Single4<Boolean> {

    public final SingleSource<T> source;

    public final Object value;

    public final BiPredicate2<Object, Object> comparer;

    public SingleContains(SingleSource<T> source, Object value, BiPredicate2<Object, Object> comparer) {
        this.source = source;
        this.value = value;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(SingleObserver2<? super Boolean> downstream) {
        source.subscribe(new ContainsObserver(downstream));
    }

    /**
     * A non-static inner class, so onSuccess can read the enclosing value field.
     */
    public final class ContainsObserver implements SingleObserver2<T> {

        public final SingleObserver2<? super Boolean> downstream;

        public ContainsObserver(SingleObserver2<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {

            boolean b;
            try {
                // The emitted value is passed first and the stored value second, which matters for
                // a comparer that is not symmetric.
                b = comparer.test(value, SingleContains.this.value);
            } catch (Throwable e) {
                // throwIfFatal rethrows fatal errors; any other comparer failure becomes onError
                // instead of a result.
                Exceptions2.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onSuccess(b);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}
