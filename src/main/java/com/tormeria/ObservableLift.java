/*
 * Subscribes by handing the downstream emitter to lifter, which returns the emitter that source is
 * then subscribed with.
 */
package com.tormeria;

public final class ObservableLift<R, T> extends AbstractObservable<T, R> {
  public final ObservableOperator<? extends R, ? super T> lifter;

  public ObservableLift(SubscribeSource<T> source, ObservableOperator<? extends R, ? super T> lifter) {
    super(source);
    this.lifter = lifter;
  }

  @Override
  public void subscribeActual(FlowableEmitter<? super R> observer) {
    FlowableEmitter upstreamObserver;
    try {
      upstreamObserver = ObjectHelper.requireNonNull(lifter.apply(observer), "Operator " + lifter + " returned a null Observer");
    } catch (NullPointerException npe) { // NOPMD
      throw npe;
    } catch (Throwable ex) {
      Exceptions2.throwIfFatal(ex);
      // report the error, then rethrow it wrapped in a NullPointerException
      RxJavaPlugins2.onError(ex);

      // Any other non-fatal failure leaves subscribeActual only as a NullPointerException whose
      // cause is the original throwable.
      NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
      npe.initCause(ex);
      throw npe;
    }
    source.subscribe(upstreamObserver);
  }
}
