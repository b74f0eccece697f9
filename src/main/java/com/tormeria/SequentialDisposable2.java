package com.tormeria;

/**
 * {@link SequentialDisposable} under the name some operators use.
 */
public final class SequentialDisposable2 extends SequentialDisposable {

    private static final long serialVersionUID = 1L;

    public SequentialDisposable2() {
    }

    public SequentialDisposable2(Disposable2 initial) {
        super(initial);
    }
}
