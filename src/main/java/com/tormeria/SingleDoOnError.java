/*
 * Single operator that runs onErrorConsumer on an error before passing the error on, leaving
 * subscription and success signals untouched.
 */
package com.tormeria;

public final class SingleDoOnError<T> extends Single2<T> {
  public final SingleSource<T> source;
  public final Consumer2<? super Throwable> onErrorConsumer;

  public SingleDoOnError(SingleSource<T> source, Consumer2<? super Throwable> onErrorConsumer) {
    this.source = source;
    this.onErrorConsumer = onErrorConsumer;
  }

  @Override
  public void subscribeActual(SingleObserver4<? super T> observer) {
    source.subscribe(new DoOnErrorObserver(observer));
  }

  /**
   * Inner, non-static class so each observer reads the enclosing operator's onErrorConsumer.
   */
  public final class DoOnErrorObserver implements SingleObserver4<T> {

    public final SingleObserver4<? super T> downstream;

    public DoOnErrorObserver(SingleObserver4<? super T> actual) {
      this.downstream = actual;
    }

    @Override
    public void onSubscribe(Disposable3 d) {
      downstream.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
      downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
      try {
        onErrorConsumer.accept(e);
      } catch (Throwable ex) {
        Exceptions2.throwIfFatal(ex);
        // If the consumer itself throws, the downstream gets a CompositeException holding the
        // original error and the consumer's.
        e = new CompositeException(e, ex);
      }
      downstream.onError(e);
    }

  }
}
