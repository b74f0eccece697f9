package com.tormeria;

/**
 * The app's local key-value storage.
 */
public interface KeyValueStore {

    /**
     * Opens the stored state; true once it can be read.
     */
    Single2<Boolean> loadState();
}
