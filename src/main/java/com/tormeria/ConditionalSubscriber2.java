package com.tormeria;

public interface ConditionalSubscriber2<T> extends FlowableSubscriber<T> {
    /**
     * Returns whether the item was consumed. On false the upstream may send the next item without
     * a new request.
     */
    boolean tryOnNext(T t);
}
