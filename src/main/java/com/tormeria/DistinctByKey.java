/*
 * Re-emits only items whose key from keySelector was not already seen in the same subscription.
 * Each subscription gets its own collection from collectionSupplier, so subscribers never share
 * keys. Items arrive pushed through onNext or, when fused, pulled through poll. Both paths record
 * keys in that collection, which is emptied on completion, error and clear.
 */
package com.tormeria;

import java.util.Collection;
import java.util.Objects;

public final class DistinctByKey<T, K> extends AbstractFlowableWithUpstream<T, T> {

    public final ThrowingFunction<? super T, K> keySelector;

    public final Supplier<? extends Collection<? super K>> collectionSupplier;

    public DistinctByKey(Flowable<T> source, ThrowingFunction<? super T, K> keySelector, Supplier<? extends Collection<? super K>> collectionSupplier) {
        super(source);
        this.keySelector = keySelector;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        Collection<? super K> coll;

        try {
            // A supplier that throws or returns null fails the subscriber at once, and the source
            // is never subscribed.
            coll = ObjectHelper.requireNonNull(collectionSupplier.get(), "The collectionSupplier returned a null Collection.");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptySubscription.error(ex, s);
            return;
        }

        source.subscribe(new DistinctByKeySubscriber<>(s, keySelector, coll));
    }

    public static final class DistinctByKeySubscriber<T, K> extends BasicFuseableSubscriber<T, T> {

        public final ThrowingFunction<? super T, K> keySelector;

        public final Collection<? super K> collection;

        public DistinctByKeySubscriber(Subscriber<? super T> actual, ThrowingFunction<? super T, K> keySelector, Collection<? super K> collection) {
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
        public int requestFusion(int mode) {
            return transitiveBoundaryFusion(mode);
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }

            // When fused, onNext only announces that items are ready and the values are read
            // through poll, so the null signal is passed on unchanged.
            if (sourceMode == 0) {
                boolean added;

                try {
                    K key = keySelector.apply(t);
                    Objects.requireNonNull(key, "The keySelector returned a null key");

                    // The collection decides what counts as a repeat: a set rejects a key it
                    // already holds, while a list accepts every key. Keying strings by length,
                    // "ab" (2) passes, "cd" (2) is dropped and "x" (1) passes.
                    added = collection.add(key);
                } catch (Throwable ex) {
                    fail(ex);
                    return;
                }

                if (added) {
                    downstream.onNext(t);
                } else {
                    // The dropped item used up one unit of downstream demand, so one more is
                    // requested from upstream.
                    upstream.request(1);
                }
            } else {
                downstream.onNext(null);
            }
        }

        @Nullable2
        @Override
        public T poll() throws Throwable {
            // Skips duplicates until a new key turns up; null means the queue has nothing more for
            // now.
            for (; ; ) {
                T v = qs.poll();

                if (v == null) {
                    return null;
                }

                Collection<? super K> set = collection;
                K key = keySelector.apply(v);
                Objects.requireNonNull(key, "The keySelector returned a null key");

                if (set.add(key)) {
                    return v;
                }

                // In mode 2 each skipped item is replaced by requesting one more from upstream.
                if (sourceMode == 2) {
                    upstream.request(1);
                }
            }
        }

        @Override
        public void onComplete() {
            if (!done) {
                done = true;
                collection.clear();
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxJavaPlugins.onError(t);
                return;
            }
            done = true;
            collection.clear();
            downstream.onError(t);
        }
    }
}
