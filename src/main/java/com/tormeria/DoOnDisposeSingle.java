/*
 * Wraps a single-value source so that an Action runs when the downstream disposes. Each subscriber
 * gets its own observer, which holds the Action in an atomic reference, passes success and error
 * straight through, and on dispose runs the Action and then disposes upstream.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class DoOnDisposeSingle<T> extends Single<T> {
  public final ValueSource<T> source;
  public final Action onDispose;

  public DoOnDisposeSingle(ValueSource<T> source, Action onDispose) {
    this.source = source;
    this.onDispose = onDispose;
  }

  @Override
  public void subscribeActual(final SingleObserver3<? super T> s) {
    source.subscribeTo(new DoOnDisposeObserver<>(s, onDispose));
  }

  public static final class DoOnDisposeObserver<T> extends AtomicReference<Action> implements SingleObserver3<T>, Disposable2 {
    public static final long serialVersionUID = -8583764624474935784L;
    public final SingleObserver3<? super T> actual;
    public Disposable2 upstream;
    public DoOnDisposeObserver(SingleObserver3<? super T> actual, Action onDispose) {
      this.actual = actual;
      lazySet(onDispose);
    }

    /**
     * Reads upstream, so it relies on onSubscribe having run first.
     */
    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable2 d) {
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;
        actual.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(T t) {
      actual.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
      actual.onError(e);
    }

    @Override
    public void dispose() {
      // The action runs only once, on the first dispose
      Action action = getAndSet(null);
      // getAndSet keeps concurrent dispose calls from both running the Action; a later dispose
      // finds null and skips upstream.dispose as well.
      if (action != null) {
        try {
          action.run();
        } catch (Throwable ex) {
          // A failing Action is reported to RxJavaPlugins once fatal errors are rethrown, and
          // upstream is still disposed.
          Exceptions.throwIfFatal(ex);
          RxJavaPlugins.onError(ex);
        }
        upstream.dispose();
      }
    }
  }
}
