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
    public final SingleSource<T> source;

    /**
     * Keeps the upstream so source() can expose it to code that unwraps operators.
     */
    public ObservableAdapter(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    public final SingleSource<T> source() {
        return source;
    }
}
