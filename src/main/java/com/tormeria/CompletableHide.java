/*
 * Wraps an ActionCallback so that each subscriber gets a new DelegatingObserver. The observer
 * relays completion and errors unchanged, and hands itself to the subscriber as the disposable, so
 * the subscriber never sees the upstream disposable.
 */
package com.tormeria;

/**
 * Completable that relays the terminal signals of a wrapped source and hands
 * downstream its own disposable instead of the upstream one.
 */
public final class CompletableHide extends Completable {

    public final ActionCallback source;

    public CompletableHide(ActionCallback source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        // Each subscription creates its own wrapper, so no state is shared between subscribers.
        source.accept(new DelegatingObserver(observer));

    }

    public static final class DelegatingObserver implements CompletableObserver, Disposable2 {


        public final CompletableObserver downstream;

        public Disposable2 upstream;

        public DelegatingObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            // Requires onSubscribe to have run first, because upstream is null until then.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            // Reports the state of whatever upstream currently holds, which is the DISPOSED marker
            // after dispose.
            return upstream.isDisposed();
        }


        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // Only when DisposableHelper.validate accepts d is it stored and the downstream told.
            // The downstream receives this wrapper rather than d.
            if (DisposableHelper.validate(upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
