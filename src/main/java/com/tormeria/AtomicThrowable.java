package com.tormeria;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Collects the errors of an operator until it terminates; after {@link #terminate()} no more
 * errors are accepted and late ones go to {@link RxJavaPlugins2#onError}.
 */
public class AtomicThrowable extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 1L;

    public boolean addThrowable(Throwable t) {
        return ExceptionUtil.addThrowable(this, t);
    }

    public boolean tryAdd(Throwable t) {
        return addThrowable(t);
    }

    public boolean tryAddThrowable(Throwable t) {
        return addThrowable(t);
    }

    /** Adds the error, or hands it to the global handler when already terminated. */
    public boolean tryAddThrowableOrReport(Throwable t) {
        if (addThrowable(t)) {
            return true;
        }
        RxJavaPlugins2.onError(t);
        return false;
    }

    public boolean tryAddError(Throwable t) {
        return tryAddThrowableOrReport(t);
    }

    public Throwable terminate() {
        return ExceptionUtil.terminate(this);
    }

    public boolean isTerminated() {
        return get() == ExceptionUtil.TERMINATED;
    }

    /** Terminates and reports the collected error, if any, to the global handler. */
    public void tryTerminateAndReport() {
        Throwable ex = terminate();
        if (ex != null && ex != ExceptionUtil.TERMINATED) {
            RxJavaPlugins2.onError(ex);
        }
    }

    public void terminateAndReport() {
        tryTerminateAndReport();
    }

    /** Terminates and signals the collected error, or completion if there is none. */
    public void tryTerminateConsumer(Observer2<?> consumer) {
        Throwable ex = terminate();
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != ExceptionUtil.TERMINATED) {
            consumer.onError(ex);
        }
    }

    public void emitTerminal(Observer2<?> consumer) {
        tryTerminateConsumer(consumer);
    }

    public void tryTerminateConsumer(Subscriber<?> consumer) {
        Throwable ex = terminate();
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != ExceptionUtil.TERMINATED) {
            consumer.onError(ex);
        }
    }

    public void tryTerminateConsumer(CompletableObserver consumer) {
        Throwable ex = terminate();
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != ExceptionUtil.TERMINATED) {
            consumer.onError(ex);
        }
    }

    public void tryTerminateConsumer(CompletableObserver2 consumer) {
        Throwable ex = terminate();
        if (ex == null) {
            consumer.onComplete();
        } else if (ex != ExceptionUtil.TERMINATED) {
            consumer.onError(ex);
        }
    }
}
