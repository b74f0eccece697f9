/*
 * Passes every item of the source through, then, on normal completion, switches to a fallback that
 * yields one value, which ends the stream. Errors from the source pass straight through.
 * ResumeSubscriber acts both as the upstream subscriber and as the fallback's observer. It holds
 * the fallback's disposable so that cancel also disposes it.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

public final class ResumeFlowable<T> extends AbstractFlowableWithUpstream2<T, T> {

    public final Subscribable<? extends T> fallback;

    public ResumeFlowable(Flowable2<T> source, Subscribable<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(
                new ResumeSubscriber<T>(s, fallback));
    }

    public static final class ResumeSubscriber<T> extends PostCompleteSubscriber<T, T>
            implements SingleObserver4<T> {
        public static final long serialVersionUID = -7346385463600070225L;

        public Subscribable<? extends T> fallback;

        public final AtomicReference<Disposable3> disposable;

        public ResumeSubscriber(Subscriber<? super T> downstream, Subscribable<? extends T> fallback) {
            super(downstream);
            this.fallback = fallback;
            this.disposable = new AtomicReference<Disposable3>();
        }

        @Override
        public void cancel() {
            super.cancel();
            DisposableHelper2.dispose(disposable);
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.set(disposable, d);
        }

        @Override
        public void onNext(T t) {
            produced++;
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            // The fallback reference is cleared before subscribing, so this subscriber holds it
            // only until the switch.
            upstream = SubscriptionHelper2.CANCELLED;
            Subscribable<? extends T> f = fallback;
            fallback = null;

            f.subscribe(this);
        }

        @Override
        public void onSuccess(T t) {
            // The fallback's single value is handed to the base class's complete to finish the
            // stream.
            complete(t);
        }
    }
}
