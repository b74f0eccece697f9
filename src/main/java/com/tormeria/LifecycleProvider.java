/*
 * Describes when a subscription scope ends and watches for that end. A scope is either a lifecycle
 * owner with an optional end event, or a ClickSource whose completion or error ends it. watch adds
 * a LifecycleEventObserver on the main thread, posting there when called from another thread, and
 * runs the callback when the end event or ON_DESTROY arrives; LifecycleTransformer uses it to
 * dispose bound subscriptions.
 */
package com.tormeria;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A scope that ends at a lifecycle event of an owner (an activity or fragment). Without a given
 * event it ends at the event that undoes the owner's current state: ON_DESTROY while created,
 * ON_STOP while started, ON_PAUSE while resumed.
 */
public final class LifecycleProvider {

    /**
     * Null for a click-source scope; only the Watch path reads it.
     */
    final Lifecycle lifecycle;
    /**
     * Null means the end is chosen from the state seen when watching starts, not when the provider
     * is built.
     */
    final Lifecycle.Event endEvent;
    // Set instead of lifecycle for a view scope, which ends when its source completes.
    final ClickSource clickSource;

    /**
     * Takes the lifecycle now; its state is read later, in Watch.start.
     */
    LifecycleProvider(LifecycleOwner owner, Lifecycle.Event endEvent) {
        this.lifecycle = owner.getLifecycle();
        this.endEvent = endEvent;
        this.clickSource = null;
    }

    LifecycleProvider(ClickSource clickSource) {
        this.lifecycle = null;
        this.endEvent = null;
        this.clickSource = clickSource;
    }

    /**
     * Ends at the given event, or earlier at ON_DESTROY, which Watch always honours.
     */
    public static LifecycleProvider untilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return new LifecycleProvider(owner, event);
    }

    /**
     * A null event makes Watch pick the end with correspondingEnd: an owner that is RESUMED when
     * watching starts ends at ON_PAUSE.
     */
    public static LifecycleProvider from(LifecycleOwner owner) {
        return new LifecycleProvider(owner, null);
    }

    // Other names callers use for the same two factories.
    public static LifecycleProvider from(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider bindUntilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider forEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider fromEvent(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider fromFragment(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider lifecycleEvents(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider provider(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider scope(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider scopeUntil(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider until(LifecycleOwner owner, Lifecycle.Event event) {
        return untilEvent(owner, event);
    }

    public static LifecycleProvider bindToLifecycle(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider bindLifecycle(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider forActivity(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider forOwner(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider fromActivity(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider of(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider scope(LifecycleOwner owner) {
        return from(owner);
    }

    public static LifecycleProvider scopeOf(LifecycleOwner owner) {
        return from(owner);
    }

    /**
     * Runs onEnd once when the scope ends (at once if the owner is already destroyed). Disposing
     * the result stops watching the lifecycle.
     */
    Disposable3 watch(final Runnable onEnd) {
        // The click source's own completion or error ends the scope.
        if (clickSource != null) {
            // The array lets the observer hand back the disposable; it is read right after
            // onResult returns, so it carries only what onSubscribe gave during that call.
            final Disposable3[] upstream = new Disposable3[1];
            clickSource.toObservable().onResult(new CompletableObserver2() {
                @Override
                public void onSubscribe(Disposable3 d) {
                    upstream[0] = d;
                }

                @Override
                public void onComplete() {
                    onEnd.run();
                }

                @Override
                public void onError(Throwable e) {
                    onEnd.run();
                }
            });
            return upstream[0];
        }
        final Watch watch = new Watch(onEnd);
        // Lifecycle observers must be added on the main thread; from another thread start is
        // posted, so the end is chosen from the state when the post runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            watch.start();
        } else {
            // A handle disposed before this post runs makes start return without adding the
            // observer.
            new Handler(Looper.getMainLooper()).post(watch::start);
        }
        return watch;
    }

    /**
     * Maps a state to the event that leaves it; INITIALIZED and CREATED fall to ON_DESTROY, and
     * start handles DESTROYED before calling this.
     */
    static Lifecycle.Event correspondingEnd(Lifecycle.State state) {
        switch (state) {
            case STARTED:
                return Lifecycle.Event.ON_STOP;
            case RESUMED:
                return Lifecycle.Event.ON_PAUSE;
            default:
                return Lifecycle.Event.ON_DESTROY;
        }
    }

    /**
     * One per lifecycle watch() call; it is both the observer and the handle returned to the
     * caller.
     */
    final class Watch implements LifecycleEventObserver, Disposable3 {
        final Runnable onEnd;
        Lifecycle.Event end;
        /**
         * Volatile because dispose may run off the main thread while start and onStateChanged run
         * on it.
         */
        volatile boolean disposed;

        Watch(Runnable onEnd) {
            this.onEnd = onEnd;
        }

        void start() {
            if (disposed) {
                return;
            }
            Lifecycle.State state = lifecycle.getCurrentState();
            // A destroyed owner sends no more events, so the end runs at once instead of
            // registering.
            if (state == Lifecycle.State.DESTROYED) {
                disposed = true;
                onEnd.run();
                return;
            }
            end = endEvent != null ? endEvent : correspondingEnd(state);
            // addObserver replays the events that bring the observer up to the current state, so
            // an explicit end already passed, e.g. ON_START for a resumed owner, fires at once.
            lifecycle.addObserver(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // ON_DESTROY also ends a scope whose chosen end never came.
            if (event == end || event == Lifecycle.Event.ON_DESTROY) {
                // Disposed before onEnd runs, so a callback that disposes again finds the watch
                // already stopped.
                dispose();
                onEnd.run();
            }
        }

        @Override
        public void dispose() {
            // Repeat calls do nothing.
            if (disposed) {
                return;
            }
            disposed = true;
            // removeObserver must also run on the main thread; off it the removal is posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                lifecycle.removeObserver(this);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> lifecycle.removeObserver(this));
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
