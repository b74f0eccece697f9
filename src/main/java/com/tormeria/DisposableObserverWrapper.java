/*
 * Observer that forwards every event unchanged while managing two disposables: the upstream
 * subscription in mainDisposable and an extra resource held in the AtomicReference the class
 * itself extends. Disposing, or either terminal event, releases both, while isDisposed looks only
 * at mainDisposable.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserverWrapper<T> extends AtomicReference<Disposable2> implements Observer2<T>, Disposable2 {
    public static final long serialVersionUID = -8612022020200669122L;
    public final Observer2<? super T> downstream;
    public final AtomicReference<Disposable2> mainDisposable = new AtomicReference<>();

    public DisposableObserverWrapper(Observer2<? super T> observer) {
        this.downstream = observer;
    }

    public void setResource(Disposable2 disposable) {
        DisposableHelper.replace(this, disposable);
    }

    @Override // com.tormeria.Disposable2
    public boolean isDisposed() {
        return this.mainDisposable.get() == DisposableHelper.DISPOSED;
    }

    @Override // com.tormeria.Observer2
    public void onSubscribe(Disposable2 disposable) {
        // Downstream is told about this wrapper only when setOnce accepts the first upstream
        // disposable.
        if (DisposableHelper.setOnce(this.mainDisposable, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override // com.tormeria.Disposable2
    public void dispose() {
        DisposableHelper.dispose(this.mainDisposable);
        DisposableHelper.dispose(this);
    }

    @Override // com.tormeria.Observer2
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override // com.tormeria.Observer2
    public void onError(Throwable throwable) {
        // Disposing before forwarding frees both resources even if the downstream handler throws.
        dispose();
        this.downstream.onError(throwable);
    }

    @Override // com.tormeria.Observer2
    public void onComplete() {
        dispose();
        this.downstream.onComplete();
    }
}
