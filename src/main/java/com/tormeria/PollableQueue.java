/*
 * A Queue2 whose poll() override carries the ReadOnlyMarker annotation.
 */
package com.tormeria;

public interface PollableQueue<T> extends Queue2<T> {

    @Override
    @ReadOnlyMarker
    T poll();
}
