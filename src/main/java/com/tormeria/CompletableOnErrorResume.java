/*
 * Switches a completion-only chain to a fallback after its first error. subscribeActual hands
 * downstream a ResumeObserver as its handle and then subscribes that observer to source. On the
 * first onError the observer asks errorMapper for a replacement source and subscribes itself to
 * it. A later error, which can only come from the fallback, goes straight downstream. The
 * observer's own AtomicReference holds the current upstream handle, so dispose reaches whichever
 * source is active.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * On the first error, switches to the source returned by the error mapper.
 */
public final class CompletableOnErrorResume extends Observable2 {
    public final ResultCallback4 source;
    public final MapFunction<? super Throwable, ? extends ResultCallback4> errorMapper;

    public CompletableOnErrorResume(ResultCallback4 source,
                             MapFunction<? super Throwable, ? extends ResultCallback4> errorMapper) {
        this.source = source;
        this.errorMapper = errorMapper;
    }

    @Override
    public void subscribeActual(CompletableObserver2 observer) {
        ResumeObserver parent = new ResumeObserver(observer, errorMapper);
        observer.onSubscribe(parent);
        source.onResult(parent);
    }

    public static final class ResumeObserver extends AtomicReference<Disposable3>
            implements CompletableObserver2, Disposable3 {
        public static final long serialVersionUID = 5018523762564524046L;
        public final CompletableObserver2 downstream;
        public final MapFunction<? super Throwable, ? extends ResultCallback4> errorMapper;

        /**
         * This is set before the fallback is subscribed, so an error from the fallback is passed
         * on rather than resumed again.
         */
        public boolean resumed;

        public ResumeObserver(CompletableObserver2 downstream,
                       MapFunction<? super Throwable, ? extends ResultCallback4> errorMapper) {
            this.downstream = downstream;
            this.errorMapper = errorMapper;
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper2.isDisposed(get());
        }

        @Override
        public void onSubscribe(Disposable3 d) {
            // Stores the new upstream handle in place of the old one; this runs again when the
            // fallback subscribes.
            DisposableHelper2.replace(this, d);
        }

        @Override
        public void dispose() {
            DisposableHelper2.dispose(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            if (resumed) {
                downstream.onError(t);
                return;
            }
            resumed = true;
            ResultCallback4 c;
            try {
                c = ObjectHelper.requireNonNull(errorMapper.apply(t), "The errorMapper returned a null CompletableSource");
            } catch (Throwable ex) {
                // If the mapper throws or returns null, throwIfFatal checks the failure first, and
                // downstream then receives the original error and the mapper failure together in
                // one CompositeException.
                Exceptions2.throwIfFatal(ex);
                downstream.onError(new CompositeException(t, ex));
                return;
            }
            c.onResult(this);
        }
    }
}
