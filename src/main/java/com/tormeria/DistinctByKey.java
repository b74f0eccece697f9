package com.tormeria;

import java.util.Collection;
import java.util.Objects;

/**
 * Passes an item on only the first time its key is seen. Keys are kept in a collection from
 * collectionSupplier, one per subscription. Uniqueness follows the collection's add(): a HashSet
 * uses equals and hashCode, while a List never rejects a duplicate.
 */
public final class DistinctByKey<T, K> extends i1<T, T> {

    public final yp2<? super T, K> keySelector;

    public final e88<? extends Collection<? super K>> collectionSupplier;

    public DistinctByKey(k92<T> source, yp2<? super T, K> keySelector, e88<? extends Collection<? super K>> collectionSupplier) {
        super(source);
        this.keySelector = keySelector;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void S6(h78<? super T> s) {
        Collection<? super K> coll;

        try {
            // If the supplier throws or returns null, the subscriber is never connected to the
            // source.
            coll = gy1.d(collectionSupplier.get(), "The collectionSupplier returned a null Collection.");
        } catch (Throwable ex) {
            ky1.b(ex);
            zv1.d(ex, s);
            return;
        }

        b.R6(new DistinctByKeySubscriber<>(s, keySelector, coll));
    }

    public static final class DistinctByKeySubscriber<T, K> extends cx<T, T> {

        public final yp2<? super T, K> keySelector;

        public final Collection<? super K> collection;

        public DistinctByKeySubscriber(h78<? super T> actual, yp2<? super T, K> keySelector, Collection<? super K> collection) {
            super(actual);
            this.keySelector = keySelector;
            this.collection = collection;
        }

        @Override
        public void clear() {
            collection.clear();
            super.clear();
        }

        @Override
        public int h(int mode) {
            return d(mode);
        }

        /**
         * A null key or a throwing keySelector ends processing through the catch block.
         */
        @Override
        public void onNext(T t) {
            if (d) {
                return;
            }

            if (e == 0) {
                boolean added;

                try {
                    K key = keySelector.apply(t);
                    Objects.requireNonNull(key, "The keySelector returned a null key");

                    added = collection.add(key);
                } catch (Throwable ex) {
                    c(ex);
                    return;
                }

                // A duplicate is dropped, so one more item is requested from upstream to make up
                // for the unused demand.
                if (added) {
                    a.onNext(t);
                } else {
                    b.request(1);
                }
            } else {
                a.onNext(null);
            }
        }

        @vi5
        @Override
        public T poll() throws Throwable {
            for (; ; ) {
                T v = c.poll();

                if (v == null) {
                    return null;
                }

                Collection<? super K> set = collection;
                K key = keySelector.apply(v);
                Objects.requireNonNull(key, "The keySelector returned a null key");

                if (set.add(key)) {
                    return v;
                }

                if (e == 2) {
                    b.request(1);
                }
            }
        }

        @Override
        public void onComplete() {
            // Keys are released on completion or error. A repeated onComplete is ignored.
            if (!d) {
                d = true;
                collection.clear();
                a.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (d) {
                m57.a0(t);
                return;
            }
            d = true;
            collection.clear();
            a.onError(t);
        }
    }
}
