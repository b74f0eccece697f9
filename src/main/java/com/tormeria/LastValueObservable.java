/*
 * Operator that passes on only the last item its source emits: each onNext overwrites a single
 * stored value, and on completion that value, if any, goes downstream followed by onComplete. For
 * items 1, 2, 3 the downstream sees 3 then completion; an empty source just completes.
 */
package com.tormeria;

public final class LastValueObservable<T> extends AbstractObservable<T, T> {

  public LastValueObservable(SubscribeSource<T> source) {
    super(source);
  }

  @Override
  public void subscribeActual(FlowableEmitter<? super T> emitter) {
    source.subscribe(new LastItemObserver<>(emitter));
  }

  public static final class LastItemObserver<T> implements FlowableEmitter<T>, Disposable3 {
    public final FlowableEmitter<? super T> downstream;
    public Disposable3 upstream;
    public T latest;

    public LastItemObserver(FlowableEmitter<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable3 disposable) {
      // upstream stays null until a subscription is accepted here, so isDisposed and dispose need
      // onSubscribe to have run first.
      if (DisposableHelper2.validate(this.upstream, disposable)) {
        this.upstream = disposable;
        this.downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T value) {
      this.latest = value;
    }

    @Override
    public void onComplete() {
      emitLastAndComplete();
    }

    public void emitLastAndComplete() {
      T last = this.latest;
      if (last != null) {
        this.latest = null;
        this.downstream.onNext(last);
      }
      this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable error) {
      // An error drops the stored value; it is never emitted.
      this.latest = null;
      this.downstream.onError(error);
    }

    @Override
    public boolean isDisposed() {
      return this.upstream.isDisposed();
    }

    @Override
    public void dispose() {
      this.latest = null;
      this.upstream.dispose();
    }
  }
}
