package com.tormeria;

/**
 * Publisher2 under the name some operators take their upstream by.
 */
public interface FlowableSource<T> extends Publisher2<T> {
}
