package com.tormeria;

/**
 * 只向下游传递成功响应的内容，失败响应作为错误传递
 */
public final class ResponseUnwrapObservable<T> extends wj5<T> {
	public final wj5<rw6<T>> source;

	public ResponseUnwrapObservable(wj5<rw6<T>> source) {
		this.source = source;
	}

	@Override
	public void L5(mw5<? super T> observer) {
		source.i(new ResponseUnwrapObserver<>(observer));
	}

	public static class ResponseUnwrapObserver<R> implements mw5<rw6<R>> {
		public final mw5<? super R> downstream;
		public boolean done;

		public ResponseUnwrapObserver(mw5<? super R> downstream) {
			this.downstream = downstream;
		}

		@Override
		public void onNext(rw6<R> response) {
			// A successful response passes its body on; any other response ends the stream with an
			// error wrapping it.
			if (response.g()) {
				downstream.onNext(response.a());
			} else {
				// Set first so a later onComplete or onError from the source is not forwarded a
				// second time.
				done = true;
				d13 t = new d13(response);
				try {
					downstream.onError(t);
				} catch (Throwable inner) {
					// If downstream onError itself throws, both throwables go combined to n57.Y
					// instead of propagating.
					ly1.b(inner);
					n57.Y(new o21(t, inner));
				}
			}
		}

		@Override
		public void d(gi1 d) {
			downstream.d(d);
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
				// An error after done is reported as an assertion, with the original as its cause.
				Throwable broken = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
				broken.initCause(t);
				n57.Y(broken);
			}
		}
	}
}
