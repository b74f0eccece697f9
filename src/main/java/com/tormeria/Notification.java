package com.tormeria;

import java.util.Objects;

/**
 * One signal of a reactive stream held as a value: a next value, an error, or completion.
 *
 * @param <T> the value type
 */
public final class Notification<T> {

    static final Notification<Object> COMPLETE = new Notification<Object>(null);

    /** The value, an error wrapped by NotificationCodec, or null for completion. */
    final Object value;

    private Notification(Object value) {
        this.value = value;
    }

    public boolean isOnComplete() {
        return value == null;
    }

    public boolean isOnError() {
        return NotificationCodec.isError(value);
    }

    public boolean isOnNext() {
        return value != null && !NotificationCodec.isError(value);
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return isOnNext() ? (T) value : null;
    }

    public Throwable getError() {
        return isOnError() ? NotificationCodec.getError(value) : null;
    }

    public static <T> Notification<T> createOnNext(T value) {
        return new Notification<T>(Objects.requireNonNull(value, "value is null"));
    }

    public static <T> Notification<T> createOnError(Throwable error) {
        return new Notification<T>(NotificationCodec.error(Objects.requireNonNull(error, "error is null")));
    }

    @SuppressWarnings("unchecked")
    public static <T> Notification<T> createOnComplete() {
        return (Notification<T>) COMPLETE;
    }
}
