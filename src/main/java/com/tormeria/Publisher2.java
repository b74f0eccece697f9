package com.tormeria;

/**
 * A source of backpressured values: each Subscriber gets its own Subscription through onSubscribe.
 */
public interface Publisher2<T> {

    void subscribe(Subscriber<? super T> s);
}
