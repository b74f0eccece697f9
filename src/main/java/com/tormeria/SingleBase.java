package com.tormeria;

/**
 * {@link Single} under the name some operators extend.
 */
public abstract class SingleBase<T> extends Single<T> {
}
