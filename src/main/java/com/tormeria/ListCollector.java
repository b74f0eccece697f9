package com.tormeria;

import java.util.List;

/**
 * Enumeration that implements the (list, element) -> list function
 * that adds the element to the list and returns the same list.
 */
public enum ListCollector implements BiFunction2<List, Object, List> {
    INSTANCE;

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public List apply(List u, Object t) {
        // Mutates and returns the same list for use as an accumulator, so the list must accept
        // add.
        u.add(t);
        return u;
    }

    public static <T> BiFunction2<List<T>, T, List<T>> asBiFunction() {
        // Unchecked cast: one instance serves every element type.
        return (BiFunction2)INSTANCE;
    }

}
