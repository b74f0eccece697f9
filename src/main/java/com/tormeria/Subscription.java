package com.tormeria;

/**
 * The link between a source and one subscriber: request asks for more items, cancel stops the
 * source and lets it release its resources.
 */
public interface Subscription {

    void request(long n);

    void cancel();
}
