package com.tormeria;

/**
 * An event that carries one value; subclasses fix the value's type so a bus can tell them apart.
 */
public class DataWrapper<T> {

    private final T data;

    public DataWrapper(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
