package com.tormeria;

import java.util.concurrent.Callable;

/**
 * Marks a source that holds its value already (or none, for null): call returns it without
 * throwing, so operators can read it at assembly time.
 */
public interface TaskCallable<T> extends Callable<T> {

    @Override
    T call();
}
