/*
 * Passes items and completion from a source through to the subscriber, but first hands every error
 * to a predicate. Each subscription wraps the downstream observer in an ErrorCompleteObserver.
 * That observer also serves as the downstream's disposable and forwards disposal to the upstream.
 */
package com.tormeria;

public final class ObservableErrorComplete<T> extends
		AbstractObservableOperator<T, T> {
	public final Predicate2<? super Throwable> predicate;

	public ObservableErrorComplete(ObservableSource2<T> source,
	                        Predicate2<? super Throwable> predicate) {
		super(source);
		this.predicate = predicate;
	}

	@Override
	public void subscribeActual(Observer2<? super T> t) {
		source.subscribe(new ErrorCompleteObserver<T>(t, predicate));
	}

	public static final class ErrorCompleteObserver<T> implements Observer2<T>, Disposable2 {
		public final Observer2<? super T> downstream;
		public final Predicate2<? super Throwable> predicate;
		/**
		 * Null until onSubscribe stores the upstream, so isDisposed and dispose only work after
		 * the source has subscribed.
		 */
		public Disposable2 upstream;

		public ErrorCompleteObserver(Observer2<? super T> downstream,
		               Predicate2<? super Throwable> predicate) {
			this.downstream = downstream;
			this.predicate = predicate;
		}

		@Override
		public boolean isDisposed() {
			return this.upstream.isDisposed();
		}

		@Override
		public void onSubscribe(Disposable2 d) {
			if (DisposableUtil.validate(this.upstream, d)) {
				this.upstream = d;
				this.downstream.onSubscribe(this);
			}
		}

		@Override
		public void dispose() {
			this.upstream.dispose();
		}

		@Override
		public void onComplete() {
			this.downstream.onComplete();
		}

		@Override
		public void onError(Throwable e) {
			boolean b;
			try {
				b = this.predicate.test(e);
			} catch (Throwable ex) {
				FatalErrors.throwIfFatal(ex);
				// If the predicate itself throws, the downstream gets the original error and the
				// predicate's failure together in one composite error, and the predicate's verdict
				// is never used.
				this.downstream.onError(new CompositeException2(e, ex));
				return;
			}

			// A matching error is turned into a normal completion
			if (b) {
				this.downstream.onComplete();
			} else {
				this.downstream.onError(e);
			}
		}

		@Override
		public void onNext(T t) {
			this.downstream.onNext(t);
		}
	}
}
