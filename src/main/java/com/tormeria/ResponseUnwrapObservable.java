/*
 * Wraps an observable of Retrofit responses and forwards only the bodies of successful ones; a
 * non-2xx response becomes an HttpException sent downstream as an error. The inner observer's done
 * flag records that the stream has ended that way, so a later upstream completion is dropped and a
 * later upstream error goes to RxJavaPlugins instead.
 */
package com.tormeria;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 只向下游传递成功响应的内容，失败响应作为错误传递
 */
public final class ResponseUnwrapObservable<T> extends Observable3<T> {
	public final Observable3<Response<T>> source;

	public ResponseUnwrapObservable(Observable3<Response<T>> source) {
		this.source = source;
	}

	@Override
	public void subscribeActual(Observer2<? super T> observer) {
		source.subscribe(new ResponseUnwrapObserver<>(observer));
	}

	public static class ResponseUnwrapObserver<R> implements Observer2<Response<R>> {
		public final Observer2<? super R> downstream;
		public boolean done;

		public ResponseUnwrapObserver(Observer2<? super R> downstream) {
			this.downstream = downstream;
		}

		@Override
		public void onNext(Response<R> response) {
			if (response.isSuccessful()) {
				downstream.onNext(response.body());
			} else {
				// Set before signalling, so upstream terminal events arriving afterwards are not
				// forwarded to a stream that has already ended.
				done = true;
				HttpException t = new HttpException(response);
				try {
					downstream.onError(t);
				} catch (Throwable inner) {
					// If downstream onError itself throws, both throwables go combined to RxJavaPlugins.onError
					// instead of propagating.
					Exceptions.throwIfFatal(inner);
					RxJavaPlugins.onError(new CompositeException(t, inner));
				}
			}
		}

		@Override
		public void onSubscribe(Disposable2 d) {
			// The upstream disposable is passed straight through, so disposing downstream disposes
			// the source.
			downstream.onSubscribe(d);
		}

		@Override
		public void onComplete() {
			if (!done)
				downstream.onComplete();
		}

		@Override
		public void onError(Throwable t) {
			if (!done)
				downstream.onError(t);
			else {
				// Reached only when upstream errors after a failed response already ended the
				// stream; the error is reported globally with the original as its cause.
				Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
				broken.initCause(t);
				RxJavaPlugins.onError(broken);
			}
		}
	}
}
