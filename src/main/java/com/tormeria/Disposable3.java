package com.tormeria;

/**
 * The disposable handed out by subscribe calls and schedulers.
 */
public interface Disposable3 extends Disposable2 {
}
