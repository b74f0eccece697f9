/*
 * Turns four callbacks into an observer that can also be disposed. The object itself, as an atomic
 * reference, holds the upstream disposable, and the DISPOSED marker in it means terminated or
 * cancelled. onSubscribe stores the upstream once, and onNext then forwards items until a terminal
 * signal. onComplete and onError write DISPOSED before running their callback, so signals that
 * come after are dropped. A callback that throws is routed to onError, or to ErrorHooks once the
 * observer has terminated.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable2> implements Observer2<T>, Disposable2, ErrorAwareDisposable {

	public static final long serialVersionUID = -7251123623727029452L;

	public final ThrowingConsumer<? super T> onNext;
	public final ThrowingConsumer<? super Throwable> onError;
	public final ThrowingAction              onComplete;
	public final ThrowingConsumer<? super Disposable2>    onSubscribe;

	public CallbackObserver(ThrowingConsumer<? super T> onNext,
                            ThrowingConsumer<? super Throwable> onError,
                            ThrowingAction onComplete,
                            ThrowingConsumer<? super Disposable2> onSubscribe) {
		this.onNext = onNext;
		this.onError = onError;
		this.onComplete = onComplete;
		this.onSubscribe = onSubscribe;
	}

	@Override
	public boolean hasCustomOnError() {
		// A custom handler is reported only when onError is a different object from the shared
		// default consumer; the check is by identity.
		return onError != ConsumerFunctions.DEFAULT_ERROR_CONSUMER;
	}

	@Override
	public boolean isDisposed() {
		return get() == DisposableUtil.DISPOSED;
	}

	@Override
	public void onSubscribe(Disposable2 s) {
		if (DisposableUtil.setOnce(this, s)) {
			try {
				onSubscribe.accept(this);
			} catch (Throwable ex) {
				FatalErrors.throwIfFatal(ex);
				s.dispose();
				onError(ex);
			}
		}
	}

	@Override
	public void dispose() {
		DisposableUtil.dispose(this);
	}

	@Override
	public void onComplete() {
		if (!isDisposed()) {
			lazySet(DisposableUtil.DISPOSED);
			try {
				onComplete.run();
			} catch (Throwable ex) {
				FatalErrors.throwIfFatal(ex);
				ErrorHooks.onError(ex);
			}
		}
	}

	@Override
	public void onError(Throwable t) {
		if (!isDisposed()) {
			lazySet(DisposableUtil.DISPOSED);
			try {
				onError.accept(t);
			} catch (Throwable ex) {
				FatalErrors.throwIfFatal(ex);
				ErrorHooks.onError(new CompositeException2(t, ex));
			}
		} else {
			ErrorHooks.onError(t);
		}
	}

	@Override
	public void onNext(T t) {
		if (!isDisposed()) {
			try {
				onNext.accept(t);
			} catch (Throwable e) {
				// A throwing onNext cancels the upstream held in this reference, then ends the
				// stream through onError.
				FatalErrors.throwIfFatal(e);
				get().dispose();
				onError(e);
			}
		}
	}
}
