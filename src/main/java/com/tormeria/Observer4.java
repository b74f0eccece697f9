package com.tormeria;

/**
 * An {@link Observer2} under the name some operators use.
 */
public interface Observer4<T> extends Observer2<T> {
}
