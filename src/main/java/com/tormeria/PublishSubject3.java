/*
 * Keeps the current subscribers in one shared copy-on-write list of PublishDisposable links.
 * subscribeActual adds a link, the synchronized signal methods walk the list, and each link's
 * dispose removes itself from it. The done flag and the error field are set under the subject's
 * monitor. subscribeActual reads them under that same monitor to choose between registering the
 * observer and terminating it at once.
 */
package com.tormeria;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A Subject that passes each signal to the observers subscribed at that moment. Its observer
 * methods are serialized, so signals may come from several threads. A late observer gets only the
 * terminal signal.
 *
 * @param <T> the value type
 */
public final class PublishSubject3<T> extends Subject<T> {

    /**
     * Copy-on-write, so dispose can remove an entry from any thread while a signal method iterates
     * over its snapshot.
     */
    final CopyOnWriteArrayList<PublishDisposable<T>> observers = new CopyOnWriteArrayList<>();

    Throwable error;

    boolean done;

    public static <T> PublishSubject3<T> create() {
        return new PublishSubject3<T>();
    }

    @Override
    protected void subscribeActual(Observer2<? super T> observer) {
        PublishDisposable<T> pd = new PublishDisposable<T>(observer, this);
        // onSubscribe runs before registration, so an observer that disposes inside it is caught
        // by the pd.get() check below and is never added.
        observer.onSubscribe(pd);
        Throwable ex;
        synchronized (this) {
            if (!done) {
                if (!pd.get()) {
                    observers.add(pd);
                }
                return;
            }
            // The terminal state is read under the lock but delivered after leaving it, so this
            // observer's callback does not run while the monitor is held.
            ex = error;
        }
        if (ex != null) {
            observer.onError(ex);
        } else {
            observer.onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // An upstream that arrives after termination is disposed; before termination the
        // Disposable2 is neither stored nor used.
        synchronized (this) {
            if (!done) {
                return;
            }
        }
        d.dispose();
    }

    @Override
    public synchronized void onNext(T t) {
        ObjectHelper.requireNonNull(t, "onNext called with a null value.");
        if (done) {
            return;
        }
        for (PublishDisposable<T> pd : observers) {
            // Skips entries disposed after the snapshot was taken but before their turn came.
            if (!pd.get()) {
                pd.downstream.onNext(t);
            }
        }
    }

    @Override
    public synchronized void onError(Throwable e) {
        ObjectHelper.requireNonNull(e, "onError called with a null Throwable.");
        if (done) {
            // A second error cannot go to observers that have already terminated, so it is handed
            // to the global handler rather than dropped.
            RxJavaPlugins.onError(e);
            return;
        }
        error = e;
        done = true;
        for (PublishDisposable<T> pd : observers) {
            if (!pd.get()) {
                pd.downstream.onError(e);
            }
        }
        // Cleared after the terminal pass; later subscribers are answered from done and error
        // instead.
        observers.clear();
    }

    @Override
    public synchronized void onComplete() {
        if (done) {
            return;
        }
        done = true;
        for (PublishDisposable<T> pd : observers) {
            if (!pd.get()) {
                pd.downstream.onComplete();
            }
        }
        observers.clear();
    }

    /** One observer's link to the subject; disposing it removes the observer. */
    static final class PublishDisposable<T> extends AtomicBoolean implements Disposable2 {

        private static final long serialVersionUID = 1L;

        final Observer2<? super T> downstream;

        final PublishSubject3<T> parent;

        PublishDisposable(Observer2<? super T> downstream, PublishSubject3<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first of several racing dispose calls remove the entry.
            if (compareAndSet(false, true)) {
                parent.observers.remove(this);
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
