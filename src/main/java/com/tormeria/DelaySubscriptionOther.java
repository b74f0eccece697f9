/*
 * Delays subscribing to the main source until the other source emits its first item or completes,
 * then relays every main event to the child. The child gets one SerialDisposable up front, and
 * each stage swaps its own disposable into it, so disposing the child cancels whichever stage is
 * current. An error from the other source before the switch goes straight to the child, and main
 * is never subscribed.
 */
package com.tormeria;

public final class DelaySubscriptionOther<T, U> extends Observable3<T> {
    public final ObservableSource2<? extends T> main;
    public final ObservableSource2<U> other;

    public DelaySubscriptionOther(ObservableSource2<? extends T> source, ObservableSource2<U> other) {
        this.main = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(final Observer2<? super T> child) {
        final SerialDisposable serial = new SerialDisposable();
        // Handed out before anything is subscribed, so the child can dispose while it waits on the
        // other source.
        child.onSubscribe(serial);

        OtherSubscriber otherSubscriber = new OtherSubscriber(serial, child);
        other.subscribe(otherSubscriber);
    }

    public final class OtherSubscriber implements Observer2<U> {
        public final SerialDisposable serial;
        public final Observer2<? super T> child;

        public boolean done;

        private Disposable2 otherDisposable;

        public OtherSubscriber(SerialDisposable serial, Observer2<? super T> child) {
            this.serial = serial;
            this.child = child;
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            otherDisposable = d;
            serial.replace(d);
        }

        @Override
        public void onNext(U t) {
            // The first item is enough to trigger the switch; later items hit the done check in
            // onComplete and are ignored.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;
            child.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            MainSubscriber mainSubscriber = new MainSubscriber();
            main.subscribe(mainSubscriber);
        }

        public final class MainSubscriber implements Observer2<T> {
            @Override
            public void onSubscribe(Disposable2 d) {
                // Main's disposable replaces the other's in the serial holder, and then the other
                // subscription is disposed because it is no longer needed.
                serial.replace(d);
                if (otherDisposable != null) {
                    otherDisposable.dispose();
                }
            }

            @Override
            public void onNext(T t) {
                child.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onComplete() {
                child.onComplete();
            }
        }
    }
}
