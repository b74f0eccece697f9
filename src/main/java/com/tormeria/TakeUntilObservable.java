/*
 * Builds a completable-style stream that mirrors the main source's completion or error, but ends
 * early when a second signal source completes or errors. One shared observer keeps an atomic done
 * flag, so at most one terminal event reaches downstream. Whichever side finishes first disposes
 * the other before signalling, and errors that arrive later go to RxJavaPlugins2.onError.
 * Subscription order is fixed: downstream gets the disposable, then the other source receives its
 * observer, then the main source is subscribed.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntilObservable extends Observable2 {

    public final Observable2 source;

    /**
     * This source is not subscribed directly; it receives the inner observer through onResult.
     */
    public final ResultCallback4 other;

    public TakeUntilObservable(Observable2 source, ResultCallback4 other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(CompletableObserver2 downstream) {
        TakeUntilMainObserver parent = new TakeUntilMainObserver(downstream);
        // Downstream is given the parent as its disposable before either source is started.
        downstream.onSubscribe(parent);

        other.onResult(parent.otherObserver);

        source.subscribe(parent);
    }

    /**
     * Stores the main source's upstream disposable in its own reference and also serves as the
     * disposable handed to downstream.
     */
    public static final class TakeUntilMainObserver extends AtomicReference<Disposable3>
            implements CompletableObserver2, Disposable3 {

        public static final long serialVersionUID = 3533011714830024923L;

        public final CompletableObserver2 downstream;

        public final TakeUntilOtherObserver otherObserver;

        /**
         * Set by the first terminal event or by dispose; after that, later completions are dropped
         * and later errors are reported to RxJavaPlugins2.
         */
        public final AtomicBoolean done;

        public TakeUntilMainObserver(CompletableObserver2 downstream) {
            this.downstream = downstream;
            this.otherObserver = new TakeUntilOtherObserver(this);
            this.done = new AtomicBoolean();
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            DisposableHelper2.setOnce(this, d);
        }

        @Override
        public void onComplete() {
            // The main source finished first, so the other source is cancelled before downstream
            // completes.
            if (done.compareAndSet(false, true)) {
                DisposableHelper2.dispose(otherObserver);
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done.compareAndSet(false, true)) {
                DisposableHelper2.dispose(otherObserver);
                downstream.onError(e);
            } else {
                RxJavaPlugins2.onError(e);
            }
        }

        @Override
        public void dispose() {
            if (done.compareAndSet(false, true)) {
                DisposableHelper2.dispose(this);
                DisposableHelper2.dispose(otherObserver);
            }
        }

        /**
         * Returns true after any terminal event as well as after dispose, since both of them set
         * done.
         */
        @Override
        public boolean isDisposed() {
            return done.get();
        }

        /**
         * Called when the other source completes: it cancels the main source and completes
         * downstream in its place.
         */
        public void completeMain() {
            if (done.compareAndSet(false, true)) {
                DisposableHelper2.dispose(this);
                downstream.onComplete();
            }
        }

        public void errorMain(Throwable e) {
            if (done.compareAndSet(false, true)) {
                DisposableHelper2.dispose(this);
                downstream.onError(e);
            } else {
                RxJavaPlugins2.onError(e);
            }
        }

        /**
         * Observer for the other source; each of its signals ends the main sequence through the
         * parent.
         */
        public static final class TakeUntilOtherObserver extends AtomicReference<Disposable3>
                implements CompletableObserver2 {

            public static final long serialVersionUID = 5176264485428790318L;

            public final TakeUntilMainObserver parent;

            public TakeUntilOtherObserver(TakeUntilMainObserver parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable3 d) {
                DisposableHelper2.setOnce(this, d);
            }

            @Override
            public void onComplete() {
                parent.completeMain();
            }

            @Override
            public void onError(Throwable e) {
                parent.errorMain(e);
            }
        }
    }
}
