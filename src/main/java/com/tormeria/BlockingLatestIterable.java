/*
 * Turns a push source into an Iterable whose iterators see only the most recent signal. Each call
 * to iterator subscribes a fresh observer. That observer overwrites one volatile slot with every
 * next, error or completion, encoded through NotificationCodec. The iterator reads that slot
 * without waiting, so values that arrive between two reads are lost, and the same value comes back
 * again if nothing new has arrived.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Converts the non-blocking source to a blocking Iterable that
 * receives the latest values only.
 *
 */
public final class BlockingLatestIterable<T> implements Iterable<T> {
    public final ObservableSource2<T> source;

    public final T initialValue;

    public BlockingLatestIterable(ObservableSource2<T> source, T initialValue) {
        this.source = source;
        this.initialValue = initialValue;
    }

    @Override
    public Iterator<T> iterator() {
        // A new observer is made per iterator, so two iterators on one iterable run two separate
        // subscriptions.
        BlockingLatestObserver<T> lo = new BlockingLatestObserver<>(initialValue);
        source.subscribe(lo);
        return lo.iterator2();
    }

    public static final class BlockingLatestObserver<T> extends BaseObserver<T> {

        public volatile Object value;

        public BlockingLatestObserver(T initialValue) {
            // Seeding the slot makes next return initialValue until the source first signals.
            this.value = NotificationCodec.next(initialValue);
        }

        @Override
        public void onNext(T t) {
            value = NotificationCodec.next(t);
        }

        @Override
        public void onError(Throwable e) {
            value = NotificationCodec.error(e);
        }

        @Override
        public void onComplete() {
            value = NotificationCodec.complete();
        }

        public BlockingLatestIterator iterator2() {
            return new BlockingLatestIterator();
        }

        public final class BlockingLatestIterator implements Iterator<T> {

            public Object next;

            @Override
            public boolean hasNext() {
                // Snapshots the slot so the following next returns the same signal this check saw;
                // an error still answers true so that next can throw it.
                Object v = value;
                next = v;
                return !NotificationCodec.isComplete(v);
            }

            @Override
            public T next() {
                try {
                    Object v = next;
                    // A null snapshot means hasNext was not called first, so the current slot is
                    // read instead.
                    if (v == null) {
                        v = value;
                    }
                    if (NotificationCodec.isComplete(v)) {
                        throw new NoSuchElementException();
                    }
                    if (NotificationCodec.isError(v)) {
                        throw ExceptionUtil.wrapOrThrow(NotificationCodec.getError(v));
                    }
                    return NotificationCodec.getValue(v);
                } finally {
                    // Cleared so that each hasNext and next pair takes a fresh snapshot.
                    next = null;
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Read only iterator");
            }
        }
    }
}
