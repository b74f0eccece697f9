package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Factory of plain disposables.
 */
public final class Disposables2 {

    private Disposables2() {
    }

    /** A fresh disposable that only records that it was disposed. */
    public static Disposable empty() {
        return new FlagDisposable();
    }

    static final class FlagDisposable extends AtomicBoolean implements Disposable {

        private static final long serialVersionUID = 1L;

        @Override
        public void dispose() {
            set(true);
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
