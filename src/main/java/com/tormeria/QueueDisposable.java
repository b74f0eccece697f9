package com.tormeria;

/**
 * A disposable that an observer may also drain as a queue (operator fusion).
 */
public interface QueueDisposable<T> extends QueueFuseable<T>, Disposable2 {
}
