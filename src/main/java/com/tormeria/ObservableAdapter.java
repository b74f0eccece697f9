package com.tormeria;

/**
 * Helper class to get access to the wrapped source, if the operator supports simple
 * wrappers.
 *
 */
public abstract class ObservableAdapter<T, R> extends Single3<R> implements HasUpstreamSingleSource<T> {

    /**
     * The shared source.
     */
    public final SingleSource<T> upstream;

    /**
     * Keeps the upstream so source() can expose it to code that unwraps operators.
     */
    public ObservableAdapter(SingleSource<T> source) {
        this.upstream = source;
    }

    @Override
    public final SingleSource<T> source() {
        return upstream;
    }
}
