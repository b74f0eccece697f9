package com.tormeria;

/**
 * An operator that exposes the completable source it was built on.
 */
public interface SourceHolder {
    ActionCallback source();
}
