package com.tormeria;

/**
 * The observer {@link Single2} subclasses receive; a {@link SingleObserver2}.
 */
public interface SingleObserver4<T> extends SingleObserver2<T> {
}
