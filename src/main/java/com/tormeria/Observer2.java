package com.tormeria;

/**
 * The observer {@link Observable3} subclasses receive; an {@link Observer4}.
 */
public interface Observer2<T> extends Observer4<T> {
}
