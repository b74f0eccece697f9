/*
 * Wraps a ConcurrentLinkedQueue of Object, rejecting null and casting back to T on poll and peek;
 * with no bound, an offer of a non-null value always succeeds.
 */
package com.tormeria;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * An unbounded queue of one producer and one consumer.
 */
public final class SpscLinkedArrayQueue<T> implements SimplePlainQueue<T> {

    final ConcurrentLinkedQueue<Object> queue = new ConcurrentLinkedQueue<>();

    public SpscLinkedArrayQueue() {
    }

    public SpscLinkedArrayQueue(int capacityHint) {
    }

    @Override
    public boolean offer(T value) {
        if (value == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        return queue.offer(value);
    }

    @Override
    public synchronized boolean offer(T v1, T v2) {
        // A null v1 throws before v2 is added; otherwise both are queued in order and true is
        // returned.
        offer(v1);
        offer(v2);
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T poll() {
        return (T) queue.poll();
    }

    @SuppressWarnings("unchecked")
    public T peek() {
        return (T) queue.peek();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    public int size() {
        // ConcurrentLinkedQueue counts by walking its nodes, so this takes time proportional to
        // the length.
        return queue.size();
    }
}
