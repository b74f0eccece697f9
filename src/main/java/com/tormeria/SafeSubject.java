package com.tormeria;

/**
 * Subject base that can be wrapped into a serialized form.
 */
public abstract class SafeSubject<T> extends Publisher<T> implements Observer4<T> {

    /**
     * Wraps this subject in a {@link SerializedSubject} unless it already is one.
     * @return the wrapped subject
     */
    @MustUseResult
    public final SafeSubject<T> toSerialized() {
        // An already serialized subject is returned as is, so repeated calls never stack wrappers.
        if (this instanceof SerializedSubject) {
            return this;
        }
        return new SerializedSubject<T>(this);
    }

    /**
     * Implementations report observer and terminal state; getThrowable is only meaningful once
     * hasError is true.
     */
    public abstract boolean hasObservers();

    public abstract boolean isCompleted();

    public abstract boolean hasError();

    /**
     * Returns the terminating throwable, or {@code null}.
     */
    @NullableValue
    public abstract Throwable getThrowable();
}
