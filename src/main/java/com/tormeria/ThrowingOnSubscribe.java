package com.tormeria;

/**
 * 可抛出异常的订阅回调接口。
 *
 * @param <T> the value type that will be emitted
 */
@FunctionalInterface
public interface ThrowingOnSubscribe<T> {

    /**
     * @param emitter the emitter instance, never null
     * @throws Throwable on error
     */
    void subscribe(@NonNull2 Emitter<T> emitter) throws Throwable;
}
