/*
 * Emits every item of an upstream source. Once that source completes, it emits the success value
 * of a SingleSource, which is subscribed only after the upstream finishes. ConcatWithSubscriber
 * acts both as the upstream subscriber and as the single's observer. Its once flag tells the two
 * completion paths apart. cancel() reaches both the inherited subscription and the single's
 * disposable.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableConcatWith<T> extends AbstractFlowableWithUpstream<T, T> {
    public final SingleSource<? extends T> other;

    public ObservableConcatWith(ObservableSource<T> source, SingleSource<? extends T> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> observer) {
        source.subscribe(new ConcatWithSubscriber<T>(observer, other));
    }

    public static final class ConcatWithSubscriber<T>
            extends PostCompleteSubscriber<T, T> implements SingleObserver<T> {

        public static final long serialVersionUID = -7346385463600070225L;

        public final AtomicReference<Disposable2> otherDisposable;

        public SingleSource<? extends T> other;

        public boolean once;

        public ConcatWithSubscriber(Subscriber<? super T> actual, SingleSource<? extends T> other) {
            super(actual);
            this.other = other;
            this.otherDisposable = new AtomicReference<>();
        }

        @Override
        public void cancel() {
            super.cancel();
            DisposableHelper.dispose(otherDisposable);
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            DisposableHelper.setOnce(otherDisposable, d);
        }

        @Override
        public void onNext(T t) {
            // The inherited produced counter grows by one for each item relayed from upstream.
            produced++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // A second completion passes downstream unchanged; the first only switches over to the
            // SingleSource.
            if (once) {
                downstream.onComplete();
                return;
            }
            once = true;
            // The finished upstream is replaced by CANCELLED and other is cleared before
            // subscribing. Together with once, this subscribes the single at most once and
            // releases the reference to it.
            upstream = SubscriptionHelper.CANCELLED;
            SingleSource<? extends T> ss = other;
            other = null;
            ss.subscribe(this);
        }

        @Override
        public void onSuccess(T t) {
            complete(t);
        }
    }
}
