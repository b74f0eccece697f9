package com.tormeria;

/**
 * {@link LambdaConsumerIntrospection} under the name some observers implement.
 */
public interface ErrorAwareDisposable extends LambdaConsumerIntrospection {
}
