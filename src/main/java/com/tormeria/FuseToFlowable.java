package com.tormeria;

/**
 * A single-value operator that can give the same work as a Flowable, for fused chains.
 */
public interface FuseToFlowable<T> {
    Flowable<T> fuseToFlowable();
}
