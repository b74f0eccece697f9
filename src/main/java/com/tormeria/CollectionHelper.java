/*
 * Emptiness checks that accept null: a null collection counts as empty, so isNotEmpty(null)
 * returns false.
 */
package com.tormeria;

import java.util.Collection;

/**
 * Null-safe emptiness checks for collections.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
