package com.tormeria;

/**
 * {@link Disposables2} under the name some operators use.
 */
public final class Disposables {

    private Disposables() {
    }

    public static Disposable empty() {
        return Disposables2.empty();
    }
}
