package com.tormeria;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A queue without a size limit for one producer and one consumer; the capacity hint is not needed
 * by the linked nodes.
 */
public final class UnboundedQueue<T> implements PollableQueue<T> {

    final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    public UnboundedQueue(int capacityHint) {
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        return queue.offer(value);
    }

    @Override
    public boolean offer(T v1, T v2) {
        return offer(v1) && offer(v2);
    }

    @Override
    public T poll() {
        return queue.poll();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }
}
