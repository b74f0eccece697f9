/*
 * Collects a sequence that must hold exactly one element. onNext keeps the first value. onComplete
 * finishes with that value, or with defaultItem when hasDefault is set and nothing arrived, or
 * else with NoSuchElementException.
 */
package com.tormeria;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber<T> extends AbstractSingleObserver<T> {
    public final boolean hasDefault;
    public final T defaultItem;

    public SingleElementSubscriber(boolean hasDefault, T defaultItem) {
        this.hasDefault = hasDefault;
        this.defaultItem = defaultItem;
    }

    @Override
    public void onComplete() {
        if (!isDone()) {
            T v = value;
            clear();
            if (v != null) {
                complete(v);
            } else if (hasDefault) {
                complete(defaultItem);
            } else {
                completeExceptionally(new NoSuchElementException());
            }
        }
    }

    @Override
    public void onNext(T value) {
        // A second element clears the stored value and fails with IllegalArgumentException. A null
        // element counts as no element.
        if (this.value != null) {
            this.value = null;
            completeExceptionally(new IllegalArgumentException("Sequence contains more than one element!"));
        } else this.value = value;
    }
}
