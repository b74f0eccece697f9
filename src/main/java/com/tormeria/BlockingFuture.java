/*
 * A latch of count one that opens once, on success, error, completion or cancel. get then returns
 * the stored value, throws the stored error wrapped, or reports cancellation. The upstream
 * reference records the lifecycle: null before subscription, the upstream disposable while
 * running, DISPOSED after cancel, and this object after a terminal signal.
 */
package com.tormeria;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A blocking Maybe/Single/Completable observer that is also a Future with
 * methods to await and retrieve the produced value or exception.
 *
 * @param <T> the value type
 */
public final class BlockingFuture<T> extends CountDownLatch
        implements MaybeObserver3<T>, SingleObserver3<T>, CompletableObserver, Future<T>, Disposable2 {

    /**
     * Set before the latch opens and read after await returns, so the latch publishes both fields
     * to the waiting thread.
     */
    public T value;
    public Throwable error;

    public final AtomicReference<Disposable2> upstream = new AtomicReference<>();

    /**
     * Construct a blocking future.
     */
    public BlockingFuture() {
        super(1);
    }

    @Override
    public boolean isDisposed() {
        return isDone();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Retries until a CAS wins. Returns false if a terminal signal (this) or an earlier cancel
        // already won; otherwise marks DISPOSED, disposes any upstream, and opens the latch so
        // blocked callers wake to a CancellationException.
        for (;;) {
            Disposable2 d = upstream.get();
            if (d == this) {
                return false;
            }
            Disposable2 disposed = DisposableHelper.DISPOSED;
            if (d == disposed) {
                return false;
            }
            if (upstream.compareAndSet(d, disposed)) {
                if (d != null) {
                    d.dispose();
                }
                countDown();
                return true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // ThreadChecker.check runs only when the call would block; a finished future returns at
        // once.
        if (getCount() != 0) {
            ThreadChecker.check();
            await();
        }

        // Checked first, so a cancel is reported even if a racing onError stored an error.
        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }
        return value;
    }

    @Override
    public T get(long timeout, @RxNonNull TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (getCount() != 0) {
            ThreadChecker.check();
            if (!await(timeout, unit)) {
                throw new TimeoutException(ExceptionUtil.timeoutMessage(timeout, unit));
            }
        }
        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable ex = error;
        if (ex != null) {
            throw new ExecutionException(ex);
        }
        return value;
    }

    @Override
    public void dispose() {
        // not used
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        DisposableHelper.set(upstream, d);
    }

    @Override
    public void onSuccess(T value) {
        // A value arriving after cancel is dropped. Otherwise it is stored before the latch opens;
        // onComplete follows the same path with no value, so get then returns null.
        Disposable2 a = upstream.get();
        if (a == DisposableHelper.DISPOSED) {
            return;
        }
        this.value = value;
        upstream.compareAndSet(a, this);
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        for (;;) {
            Disposable2 a = upstream.get();
            if (a == DisposableHelper.DISPOSED) {
                // After a cancel no waiter can receive the error, so it goes to
                // RxJavaPlugins.onError instead.
                RxJavaPlugins.onError(e);
                return;
            }
            error = e;
            if (upstream.compareAndSet(a, this)) {
                countDown();
                return;
            }
        }
    }

    @Override
    public void onComplete() {
        Disposable2 a = upstream.get();
        if (a == DisposableHelper.DISPOSED) {
            return;
        }
        upstream.compareAndSet(a, this);
        countDown();
    }
}
