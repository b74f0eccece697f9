package com.tormeria;

/**
 * {@link CompositeDisposable2} under the name some callers use.
 */
public final class CompositeDisposable extends CompositeDisposable2 {

    public CompositeDisposable() {
    }

    public CompositeDisposable(Disposable2... disposables) {
        super(disposables);
    }
}
