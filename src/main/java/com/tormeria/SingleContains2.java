/*
 * Turns one value from the source into a Boolean by testing it against a fixed value with the
 * given comparer. ContainsObserver passes the subscription and errors straight through, and on
 * success it emits the comparer's result. If the comparer throws, fatal errors are rethrown and
 * any other error goes downstream instead of a result.
 */
package com.tormeria;

public final class SingleContains2<T> extends Single<Boolean> {

    public final BiPredicate<Object, Object> comparer;

    public final ValueSource<T> source;

    public final Object value;

    public SingleContains2(ValueSource<T> source, Object value, BiPredicate<Object, Object> comparer) {
        this.source = source;
        this.value = value;
        this.comparer = comparer;
    }

    @Override
    public void subscribeActual(SingleObserver3<? super Boolean> observer) {
        source.subscribeTo(new ContainsObserver(observer));
    }

    public final class ContainsObserver implements SingleObserver3<T> {

        public final SingleObserver3<? super Boolean> downstream;

        public ContainsObserver(SingleObserver3<? super Boolean> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onSuccess(T v) {
            boolean result;
            try {
                // The source value is the first argument and the stored value the second, which
                // matters for a comparer that is not symmetric.
                result = comparer.test(v, value);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(ex);
                return;
            }
            downstream.onSuccess(result);
        }
    }
}
