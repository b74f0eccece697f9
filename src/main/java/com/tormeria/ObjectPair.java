/*
 * Pairs a PairKey with an arbitrary object in two final fields.
 */
package com.tormeria;

public final class ObjectPair {
    public final Object second;
    public final PairKey first;

    public ObjectPair(PairKey first, Object second) {
        this.first = first;
        this.second = second;
    }
}
