/*
 * Declares a function that turns a downstream observer into an upstream one.
 */
package com.tormeria;

public interface Operator2<Downstream, Upstream> {
    @NonNull
    SingleObserver2<? super Upstream> apply(@NonNull SingleObserver2<? super Downstream> observer) throws Exception;
}
