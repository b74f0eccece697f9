package com.tormeria;

/**
 * An observer built from callbacks that tells whether the caller gave its own error callback.
 */
public interface LambdaConsumerIntrospection {
    boolean hasCustomOnError();
}
