/*
 * Runs a completable source and, on its first error, subscribes the same observer to a fallback
 * source that errorMapper builds from that error. ResumeNextObserver is handed to the downstream
 * as its disposable and to each source as its observer. It holds the current upstream disposable,
 * so disposal reaches whichever source is running.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableResumeNext extends Completable {

    public final ActionCallback source;

    public final ThrowingFunction<? super Throwable, ? extends ActionCallback> errorMapper;

    public CompletableResumeNext(ActionCallback source, ThrowingFunction<? super Throwable, ? extends ActionCallback> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        ResumeNextObserver parent = new ResumeNextObserver(observer, errorMapper);
        // The downstream gets its disposable before the first source starts, so it can cancel even
        // during that subscription.
        observer.onSubscribe(parent);
        source.accept(parent);
    }

    public static final class ResumeNextObserver
            extends AtomicReference<Disposable2> implements CompletableObserver, Disposable2 {

        public static final long serialVersionUID = 5018523762564524046L;
        public final CompletableObserver downstream;

        public final ThrowingFunction<? super Throwable, ? extends ActionCallback> errorMapper;

        /**
         * Set on the first error. A second error, which comes from the fallback, goes straight
         * downstream and is not mapped again.
         */
        public boolean once;

        public ResumeNextObserver(CompletableObserver observer, ThrowingFunction<? super Throwable, ? extends ActionCallback> errorMapper) {
            this.downstream = observer;
            this.errorMapper = errorMapper;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable2 d) {
            // replace swaps in the fallback's disposable when the fallback subscribes, so dispose
            // acts on the source that is active.
            DisposableHelper.replace(this, d);
        }

        @Override
        public void onError(Throwable e) {
            if (once) {
                downstream.onError(e);
                return;
            }
            once = true;

            ActionCallback ObservableSource;

            try {
                // A null from the mapper throws inside the try, so the downstream gets a
                // CompositeException2 of the original error and the NullPointerException.
                ObservableSource = Objects.requireNonNull(errorMapper.apply(e), "The errorMapper returned a null CompletableSource");
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException2(e, ex));
                return;
            }

            ObservableSource.accept(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }
    }
}
