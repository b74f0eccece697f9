package com.tormeria;

/**
 * Base of the backpressured sources of the operators on AbstractFlowableWithUpstream.
 */
public abstract class Flowable<T> extends ObservableSource<T> {
}
