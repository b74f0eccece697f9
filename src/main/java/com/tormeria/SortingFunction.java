/*
 * Sorts a list in place with the given comparator and returns that same list.
 */
package com.tormeria;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortingFunction<T> implements ThrowingFunction<List<T>, List<T>> {
    public final Comparator<? super T> comparator;

    public SortingFunction(Comparator<? super T> comparator) {
        this.comparator = comparator;
    }

    @Override
    public List<T> apply(List<T> list) {
        // Collections.sort is stable, uses natural ordering for a null comparator, and throws for
        // lists that can't be modified.
        Collections.sort(list, this.comparator);
        return list;
    }
}
