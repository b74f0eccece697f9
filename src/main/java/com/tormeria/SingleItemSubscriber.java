/*
 * Keeps the last item passed to onNext. On completion it finishes with that item, or with the
 * default when no item arrived and hasDefault is set. Otherwise it fails with
 * NoSuchElementException. The shared state and the completion calls come from
 * AbstractSingleObserver.
 */
package com.tormeria;

import java.util.NoSuchElementException;

public final class SingleItemSubscriber<T> extends AbstractSingleObserver<T> {

    public final T defaultItem;
    public final boolean hasDefault;

    public SingleItemSubscriber(boolean hasDefault, T defaultItem) {
        this.hasDefault = hasDefault;
        this.defaultItem = defaultItem;
    }

    @Override
    public void onNext(T t) {
        // Each call overwrites the last one, so only the final item survives.
        value = t;
    }

    @Override
    public void onComplete() {
        if (!isDone()) {
            T v = value;
            clear();

            // A null value is treated the same as no item at all.
            if (v != null) {
                complete(v);
            } else {
                if (hasDefault) {
                    complete(defaultItem);
                } else {
                    completeExceptionally(new NoSuchElementException());
                }
            }
        }
    }

}
