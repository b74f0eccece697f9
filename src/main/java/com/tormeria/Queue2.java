package com.tormeria;

/**
 * SimpleQueue whose poll throws only checked exceptions.
 */
public interface Queue2<T> extends SimpleQueue<T> {

    @Override
    T poll() throws Exception;
}
