/*
 * Completes the stage with the only item of a sequence. An empty sequence completes with
 * defaultItem when hasDefault is set and with NoSuchElementException otherwise. A second item
 * fails the stage with IllegalArgumentException.
 */
package com.tormeria;

import java.util.NoSuchElementException;

public final class SingleStageSubscriber<T>
        extends StageSubscriber<T> {

    public final boolean          hasDefault;
    public final T defaultItem;

    public SingleStageSubscriber(boolean hasDefault, T defaultItem) {
        super();
        this.hasDefault = hasDefault;
        this.defaultItem = defaultItem;
    }

    @Override
    public void onSubscribed(Subscription s) {
        // 请求两个元素，以便发现多于一个的情况
        s.request(2L);
    }

    @Override
    public void onComplete() {
        if (!isDone()) {
            T v = value;
            clear();
            // A null value means no item was kept; for example, empty input with hasDefault true
            // completes with defaultItem, even if that is null.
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
    public void onNext(T t) {
        if (value != null) {
            value = null;
            completeExceptionally(new IllegalArgumentException("Sequence contains more than one element!"));
        } else {
            value = t;
        }
    }
}
