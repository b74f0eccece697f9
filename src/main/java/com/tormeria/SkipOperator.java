/*
 * Passes on every item of a source except the last skip items by holding back a queue of skip
 * items and releasing the oldest each time a new one arrives.
 */
package com.tormeria;

import java.util.ArrayDeque;

public final class SkipOperator<T> extends AbstractObservableOperator<T, T> {
  public final int skipCount;

  public SkipOperator(ObservableSource2<T> source, int skip) {
    super(source);
    this.skipCount = skip;
  }

  @Override
  public void subscribeActual(Observer2<? super T> t) {
    source.subscribe(new SkipSubscriber<>(t, skipCount));
  }

  public static final class SkipSubscriber<T> extends ArrayDeque<T>
  implements Observer2<T>, Disposable2 {

    public static final long serialVersionUID = -3807491841935125653L;

    public final Observer2<? super T> actual;

    public final int skip;

    public Disposable2 upstream;

    public SkipSubscriber(Observer2<? super T> actual, int skip) {
      // The initial capacity of the deque matches the number of items held back.
      super(skip);
      this.actual = actual;
      this.skip = skip;
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(Disposable2 d) {
      if (DisposableHelper.validate(upstream, d)) {
        this.upstream = d;
        actual.onSubscribe(this);
      }
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    /**
     * Items still queued at completion are dropped, not emitted.
     */
    @Override
    public void onComplete() {
      actual.onComplete();
    }

    @Override
    public void onError(Throwable t) {
      actual.onError(t);
    }

    @Override
    public void onNext(T t) {
      // Once the buffer is full, emit the oldest item before queuing the new one
      if (skip == size()) {
        // With skip 2 and items 1 to 5, item 3 releases 1, item 4 releases 2 and item 5 releases
        // 3, while 4 and 5 are never emitted.
        actual.onNext(poll());
      }
      offer(t);
    }
  }
}
