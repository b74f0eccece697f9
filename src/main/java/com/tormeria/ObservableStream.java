/*
 * Subscription contract for a single-value source. Callers can subscribe with callbacks, an
 * observer, or a test observer; four of the methods return a Disposable.
 */
package com.tormeria;

public interface ObservableStream<T> {
  @CheckReturnValue
  TestObserver<T> autoConnect(boolean waitCount);

  Disposable3 subscribeWithErrors(Consumer2<? super T> onNext, Consumer2<? super Throwable> onError);

  Disposable3 subscribeNext(Consumer2<? super T> onNext);

  void observe(SingleObserver4<? super T> observer);

  @CheckReturnValue
  <E extends SingleObserver4<? super T>> E subscribeWithObserver(E observer);

  Disposable3 subscribeWithResult(BiConsumer2<? super T, ? super Throwable> onResult);

  Disposable3 subscribeDefault();

  @CheckReturnValue
  TestObserver<T> test();
}
