/*
 * Observes a completable source and keeps the upstream disposable in its own atomic reference;
 * completion just marks it disposed, while an error marks it disposed and goes to RxJavaPlugins
 * wrapped in OnErrorNotImplementedException.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackCompletableObserver extends AtomicReference<Disposable2>
	implements CompletableObserver, Disposable2, ErrorAwareDisposable {

	public static final long serialVersionUID = -7545121636549663526L;

	@Override
	public boolean hasCustomOnError() {
		return false;
	}

	@Override
	public boolean isDisposed() {
		return get() == DisposableHelper.DISPOSED;
	}

	@Override
	public void onSubscribe(Disposable2 d) {
		DisposableHelper.setOnce(this, d);
	}

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	/**
	 * Stores the DISPOSED marker without calling dispose on upstream.
	 */
	@Override
	public void onComplete() {
		lazySet(DisposableHelper.DISPOSED);
	}

	@Override
	public void onError(Throwable e) {
		lazySet(DisposableHelper.DISPOSED);
		RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
	}
}
