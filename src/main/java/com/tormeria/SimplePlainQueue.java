package com.tormeria;

/**
 * A {@link SimpleQueue} whose poll never throws.
 */
public interface SimplePlainQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
