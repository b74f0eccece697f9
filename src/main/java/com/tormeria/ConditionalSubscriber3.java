/*
 * A flowable subscriber that can also take items through tryOnNext, whose boolean result tells the
 * sender whether the item was taken.
 */
package com.tormeria;

public interface ConditionalSubscriber3<T> extends FlowableSubscriber2<T> {
    boolean tryOnNext(T item);
}
