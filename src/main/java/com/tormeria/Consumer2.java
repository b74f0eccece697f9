package com.tormeria;

/**
 * Takes a value; may throw an Exception. A {@link ThrowingConsumer}, so it can be passed to
 * subscribe.
 */
@FunctionalInterface
public interface Consumer2<T> extends ThrowingConsumer<T> {
    @Override
    void accept(T t) throws Exception;
}
