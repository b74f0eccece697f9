/*
 * Declares a function that wraps a downstream SingleObserver into an observer for upstream values.
 */
package com.tormeria;

@FunctionalInterface
public interface Operator<Downstream, Upstream> {

    @NonNull
    SingleObserver<? super Upstream> apply(@NonNull SingleObserver<? super Downstream> observer) throws Throwable;
}
