/*
 * Completable subject. On onComplete or onError it passes that terminal signal to every current
 * observer and replays it to later subscribers. Observers live in a copy-on-write array swapped by
 * compareAndSet. The TERMINATED sentinel marks the end, and each PublishDisposable removes itself
 * from the array when disposed.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class PublishSubject extends Completable implements CompletableObserver {

    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    /**
     * Both sentinels are empty arrays told apart only by identity, so code must compare them with
     * ==, not by length or contents.
     */
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];

    public final AtomicBoolean done = new AtomicBoolean();

    public final AtomicReference<PublishDisposable[]> subscribers =
            new AtomicReference<>(EMPTY);
    /**
     * Assigned before the swap to TERMINATED; once the subject has terminated, null here means
     * completion and non-null means error.
     */
    public Throwable error;

    @CheckReturnValue
    @NonNull2
    public static PublishSubject create() {
        return new PublishSubject();
    }

    /**
     * Returns false once terminated. Otherwise it builds a copy one element longer and retries if
     * another thread changed the array in between.
     */
    public boolean add(PublishDisposable inner) {

        for (;;) {
            PublishDisposable[] current = subscribers.get();

            if (current == TERMINATED) {
                return false;
            }

            int n = current.length;

            PublishDisposable[] next = new PublishDisposable[n + 1];
            System.arraycopy(current, 0, next, 0, n);
            next[n] = inner;

            if (subscribers.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    @Nullable2
    public Throwable getThrowable() {
        return subscribers.get() == TERMINATED ? error : null;
    }

    public boolean hasComplete() {
        return subscribers.get() == TERMINATED && error == null;
    }

    public boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    public boolean hasThrowable() {
        return subscribers.get() == TERMINATED && error != null;
    }

    public int subscriberCount() {
        return subscribers.get().length;
    }

    public void remove(PublishDisposable inner) {

        for (;;) {
            PublishDisposable[] current = subscribers.get();
            int n = current.length;
            if (n == 0) {
                return;
            }

            int j = -1;
            for (int i = 0; i < n; i++) {
                if (current[i] ==  inner) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                return;
            }

            PublishDisposable[] next;
            // Removing the last observer reuses EMPTY; otherwise the parts before and after j are
            // copied, so removing index 1 of 3 keeps 0 and 2.
            if (n == 1) {
                next = EMPTY;
            } else {
                next = new PublishDisposable[n - 1];
                System.arraycopy(current, 0, next, 0, j);
                System.arraycopy(current, j + 1, next, j, n - j - 1);
            }

            if (subscribers.compareAndSet(current, next)) {
                return;
            }
        }
    }

    @Override
    public void subscribeActual(CompletableObserver co) {
        PublishDisposable pd = new PublishDisposable(co, this);
        // onSubscribe runs before add, so an observer that disposes at once makes its remove a
        // no-op; the isDisposed check after add removes it then.
        co.onSubscribe(pd);
        if (add(pd)) {
            if (pd.isDisposed()) {
                remove(pd);
            }
        } else {
            // add failed, so the subject has terminated, and the stored error or completion is
            // replayed directly.
            Throwable ex = error;
            if (ex != null) {
                co.onError(ex);
            } else {
                co.onComplete();
            }
        }
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // Only an upstream arriving after termination is disposed; otherwise the disposable is not
        // kept.
        if (subscribers.get() == TERMINATED) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (done.compareAndSet(false, true)) {
            // getAndSet swaps in TERMINATED and returns the observers of that moment, so an
            // observer added later gets the replay instead.
            for (PublishDisposable pd : subscribers.getAndSet(TERMINATED)) {
                pd.actual.onComplete();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtil.requireNonNull(e, "onError called with a null Throwable.");
        if (done.compareAndSet(false, true)) {
            error = e;
            for (PublishDisposable pd : subscribers.getAndSet(TERMINATED)) {
                pd.actual.onError(e);
            }
        } else {
            RxJavaPlugins.onUnhandledError(e);
        }
    }

    public static final class PublishDisposable extends AtomicReference<PublishSubject> implements Disposable2 {

        public static final long SERIAL_VERSION_UID = -7650903191002190468L;

        public final CompletableObserver actual;

        public PublishDisposable(CompletableObserver actual, PublishSubject parent) {
            this.actual = actual;
            // The parent reference doubles as the disposed flag: null means disposed, and
            // getAndSet(null) in dispose makes a second call do nothing.
            lazySet(parent);
        }

        @Override
        public boolean isDisposed() {
            return get() == null;
        }

        @Override
        public void dispose() {
            PublishSubject parent = getAndSet(null);
            if (parent != null) {
                parent.remove(this);
            }
        }
    }

}
