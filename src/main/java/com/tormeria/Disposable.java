package com.tormeria;

/**
 * The disposable used by the operators that predate {@link Disposable3}.
 */
public interface Disposable extends Disposable3 {
}
