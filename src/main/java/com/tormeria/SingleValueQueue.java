/*
 * Delivers at most one value, or a completion or error, to a FlowableEmitter, tracking its stage
 * in the inherited atomic state. In normal mode emit passes the value to onNext and then
 * completes; after async fusion is requested, emit parks the value, signals onNext(null), and the
 * consumer takes it with poll. Once the state is complete, disposed, value-ready or cleared, later
 * signals are ignored, except that fail sends its error to RxJavaPlugins2.
 */
package com.tormeria;

public class SingleValueQueue<T> extends AtomicQueueDisposable<T> {

    public static final long serialVersionUID = -5502432239815349361L;


    public final FlowableEmitter<? super T> downstream;

    public T value;

    public static final int STATE_CLEARED = 32;

    public static final int STATE_DISPOSED = 4;

    public static final int STATE_COMPLETE = 2;

    public static final int STATE_FUSION_REQUESTED = 8;

    public SingleValueQueue(FlowableEmitter<? super T> downstream) {
        this.downstream = downstream;
    }


    @Override
    @Nullable
    public final T poll() throws Exception {
        int state = get();
        if (state == STATE_VALUE_READY) {
            T v = value;
            value = null;
            lazySet(STATE_CLEARED);
            return v;
        }

        return null;
    }

    public static final int STATE_VALUE_READY = 16;

    @Override
    public final boolean isEmpty() {
        return get() != STATE_VALUE_READY;
    }

    @Override
    public final void clear() {
        lazySet(STATE_CLEARED);
        value = null;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only the async bit (2) is accepted; emit then hands the value over through poll.
        if ((mode & 2) != 0) {
            lazySet(STATE_FUSION_REQUESTED);

            return 2;
        }


        return 0;
    }

    @Override
    public void dispose() {
        set(STATE_DISPOSED);
        value = null;
    }

    @Override
    public final boolean isDisposed() {
        return get() == STATE_DISPOSED;
    }

    public final void emit(T v) {
        int state = get();
        // ignore once completed, disposed, holding a value or cleared
        if ((state & 0b110110) != 0) {
            return;
        }

        FlowableEmitter<? super T> observer = downstream;

        if (state == STATE_FUSION_REQUESTED) {
            value = v;

            lazySet(STATE_VALUE_READY);

            observer.onNext(null);
        } else {
            lazySet(STATE_COMPLETE);

            observer.onNext(v);
        }

        // Completion is skipped if the consumer disposed during onNext.
        if (get() != STATE_DISPOSED) {
            observer.onComplete();
        }
    }

    public final void complete() {
        int state = get();
        if ((state & 0b110110) != 0) {
            return;
        }

        lazySet(STATE_COMPLETE);

        downstream.onComplete();
    }

    public final void fail(Throwable exception) {
        int state = get();
        if ((state & 0b110110) != 0) {
            RxJavaPlugins2.onError(exception);
            return;
        }

        lazySet(STATE_COMPLETE);

        downstream.onError(exception);
    }

    public final boolean tryDispose() {
        // Returns true only for the call that first moves the state to disposed.
        return getAndSet(STATE_DISPOSED) != STATE_DISPOSED;
    }
}
