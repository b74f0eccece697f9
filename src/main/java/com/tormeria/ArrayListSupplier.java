/*
 * The single enum constant serves as both a Supplier and a Callable. asSupplier and asCallable
 * return it under a raw cast to the caller's type, which works because each get or call returns a
 * new, empty list.
 */
package com.tormeria;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The default collection source of the to-collection operators: a new ArrayList on every call.
 */
public enum ArrayListSupplier implements Supplier<List<Object>>, Callable<List<Object>> {

    INSTANCE;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <U> Supplier<U> asSupplier() {
        return (Supplier) INSTANCE;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Callable<List<T>> asCallable() {
        return (Callable) INSTANCE;
    }

    @Override
    public List<Object> get() {
        return new ArrayList<Object>();
    }

    @Override
    public List<Object> call() {
        return new ArrayList<Object>();
    }
}
