package com.tormeria;

/**
 * Wraps the downstream observer. transform may throw, so callers must handle the exception.
 */
public interface Transformer {
    /**
     * Applies a function to the downstream CompletableObserver and returns a new CompletableObserver instance.
     *
     * @param observer the downstream CompletableObserver instance
     * @return the new CompletableObserver instance
     */
    @RxNonNull
    CompletableObserver2 transform(@RxNonNull CompletableObserver2 observer) throws Exception;
}
