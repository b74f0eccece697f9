/*
 * Re-emits only the last count items of a source. Items are buffered while the source runs and are
 * replayed in arrival order after it completes, followed by the completion signal. Disposing sets
 * a cancelled flag that stops the replay and disposes upstream.
 */
package com.tormeria;

import java.util.ArrayDeque;

public final class TakeLastOperator<T> extends AbstractObservableOperator<T, T> {
  public final int count;

  public TakeLastOperator(ObservableSource2<T> source, int count) {
    super(source);
    this.count = count;
  }

  @Override
  public void subscribeActual(Observer2<? super T> t) {
    source.subscribe(new TakeLastSubscriber<>(t, count));
  }

  public static final class TakeLastSubscriber<T> extends ArrayDeque<T> implements Observer2<T>, Disposable2 {
    public static final long serialVersionUID = 7240042530241604978L;

    public final Observer2<? super T> actual;

    public final int count;

    public Disposable2 upstream;

    public volatile boolean cancelled;

    public TakeLastSubscriber(Observer2<? super T> actual, int count) {
      this.actual = actual;
      this.count = count;
    }

    @Override
    public boolean isDisposed() {
      return cancelled;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;
        actual.onSubscribe(this);
      }
    }

    @Override
    public void dispose() {
      if (!cancelled) {
        cancelled = true;
        upstream.dispose();
      }
    }
    @Override
    public void onComplete() {
      // cancelled is checked before each item, so a dispose from inside downstream onNext stops
      // the replay and no onComplete is sent; an empty queue ends the loop with onComplete.
      Observer2<? super T> observer = actual;
      for (;;) {
        if (cancelled) {
          break;
        }
        T v = poll();
        if (v == null) {
          observer.onComplete();
          break;
        }
        observer.onNext(v);
      }
    }

    @Override
    public void onError(Throwable t) {
      actual.onError(t);
    }

    @Override
    public void onNext(T t) {
      // With count 2 and items 1 to 4, every arrival after the second evicts the oldest item,
      // leaving 3 and 4.
      if (count == size()) {
        poll();
      }
      offer(t);
    }
  }
}
