package com.tormeria;

/**
 * Something that can say when a subscription bound to it must end: the source returned by
 * getLifecycle completes at that moment.
 */
public interface ScopeProvider {

    ResultCallback4 getLifecycle();
}
