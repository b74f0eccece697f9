/*
 * A ring of slots indexed by two counters that only grow: offer writes the slot at producerIndex
 * and advances it, and poll reads the slot at consumerIndex and clears it. Whether a slot is null,
 * not the counters, decides full for offer and empty for poll.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Bounded single-producer single-consumer queue over a power-of-two ring; offer returns false when
 * full.
 */
public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements PollableQueue<E> {

    public static final long serialVersionUID = -1296597691183856449L;

    public final int mask;

    public final AtomicLong producerIndex = new AtomicLong();

    public final AtomicLong consumerIndex = new AtomicLong();

    public SpscArrayQueue(int capacity) {
        super(roundToPowerOfTwo(Math.max(1, capacity)));
        this.mask = length() - 1;
    }

    public static int roundToPowerOfTwo(int value) {
        // Rounds up to a power of two: 5 gives 1 << (32 - 29) = 8, and 1 gives 1 << 0 = 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    @Override
    public boolean offer(E e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        long index = producerIndex.get();
        // With mask 7 (length 8), index 9 maps to slot 1.
        int offset = (int) index & mask;
        if (get(offset) != null) {
            return false;
        }
        lazySet(offset, e);
        producerIndex.lazySet(index + 1);
        return true;
    }

    @Override
    public boolean offer(E v1, E v2) {
        // v2 is tried only if v1 was accepted.
        return offer(v1) && offer(v2);
    }

    @Override
    public E poll() {
        long index = consumerIndex.get();
        int offset = (int) index & mask;
        E e = get(offset);
        if (e == null) {
            return null;
        }
        consumerIndex.lazySet(index + 1);
        // Clearing the slot is what frees it for the producer's next offer check.
        lazySet(offset, null);
        return e;
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) {
            // drops every queued element
        }
    }
}
