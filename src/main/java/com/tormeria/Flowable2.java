package com.tormeria;

/**
 * Base of the second family of backpressured sources (the operators on AbstractFlowableWithUpstream2).
 */
public abstract class Flowable2<T> extends Flowable<T> {
}
