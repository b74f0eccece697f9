package com.tormeria;

import java.util.concurrent.TimeUnit;

/**
 * A value with a time attached (the time since the previous value, or a timestamp) in the given
 * unit.
 *
 * @param <T> the value type
 */
public final class TimedValue<T> {

    public final T value;

    public final long time;

    public final TimeUnit unit;

    public TimedValue(T value, long time, TimeUnit unit) {
        this.value = value;
        this.time = time;
        this.unit = unit;
    }
}
