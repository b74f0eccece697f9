/*
 * Completable source that completes its observer the first time the view is detached from its
 * window after subscribing. Each subscription gets its own listener, which also serves as the
 * observer's disposable.
 */
package com.tormeria;

import android.view.View;

/**
 * Completes when its view is detached from the window; disposing stops listening.
 */
final class ViewClickObservable implements ResultCallback4 {
    final View view;

    ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void onResult(CompletableObserver2 observer) {
        Listener listener = new Listener(view, observer);
        // The observer receives the listener before it is registered, so from the start it holds
        // the handle that stops listening.
        observer.onSubscribe(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    static final class Listener implements View.OnAttachStateChangeListener, Disposable3 {
        final View view;
        final CompletableObserver2 observer;
        volatile boolean disposed;

        Listener(View view, CompletableObserver2 observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The listener removes itself before completing, so a later detach cannot complete the
            // observer a second time.
            if (!disposed) {
                dispose();
                observer.onComplete();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
