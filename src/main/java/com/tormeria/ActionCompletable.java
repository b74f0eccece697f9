package com.tormeria;

/**
 * Runs the given action and completes, or signals the error the action threw.
 *
 * <p>If the action throws an exception, the respective {@link Throwable} is
 * delivered to the downstream via {@link Observer2#onError(Throwable)},
 * except when the downstream has canceled already.
 * In this case, the exception is delivered to the global error handler via
 * {@link RxJavaPlugins#onError(Throwable)}.
 *
 * @param <T> the output type
 */
public final class ActionCompletable<T> extends Observable3<T> implements Supplier<T> {

    public final Action action;

    /**
     * Constructs an ActionCompletable by wrapping the given action.
     *
     * @param action the action to run on subscription
     */
    public ActionCompletable(Action action) {
        this.action = action;
    }

    /**
     * Runs the action and completes.
     *
     * @param s the observer receiving the signal
     */
    @Override
    public void subscribeActual(Observer2<? super T> s) {
        // Subscribing before running the action lets the observer dispose early. The disposed
        // check then happens before the run, after a failure and before completion.
        final CancellableQueue<T> resource = new CancellableQueue<>();
        s.onSubscribe(resource);

        if (!resource.isDisposed()) {
            try {
                // Never emits a value. It only completes or fails.
                action.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                if (!resource.isDisposed()) {
                    s.onError(ex);
                } else {
                    RxJavaPlugins.onError(ex);
                }
                return;
            }
            if (!resource.isDisposed()) {
                s.onComplete();
            }
        }
    }

    /**
     * Invokes the action that was given to the class constructor.
     *
     * @return always {@code null}
     */
    @Override
    public T get() throws Exception {
        // Runs the action on the caller's thread and lets its exception propagate.
        action.run();
        return null;
    }
}
