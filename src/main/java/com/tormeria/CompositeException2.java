package com.tormeria;

/**
 * {@link CompositeException} under the name the newer operators use.
 */
public final class CompositeException2 extends CompositeException {

    private static final long serialVersionUID = 1L;

    public CompositeException2(Throwable... errors) {
        super(errors);
    }

    public CompositeException2(Iterable<? extends Throwable> errors) {
        super(errors);
    }
}
