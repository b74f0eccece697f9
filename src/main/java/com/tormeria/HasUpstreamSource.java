package com.tormeria;

/**
 * {@link HasUpstreamSingleSource} under the name some operators implement.
 */
public interface HasUpstreamSource<T> extends HasUpstreamSingleSource<T> {
}
