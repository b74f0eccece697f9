/*
 * Sends a single value to one observer in one of two ways. Run on an executor, the task emits the
 * value and then completes. A consumer that has fused synchronously takes the value through poll
 * instead. The inherited atomic int moves from START to FUSED or ON_NEXT and ends at ON_COMPLETE,
 * and dispose and clear jump straight to that end state.
 */
package com.tormeria;

/**
 * Emission of one fixed value to an observer.
 */
public final class ScalarEmitters {

    private ScalarEmitters() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Emits the value and completes when run, unless disposed first. A fused consumer gets the
     * value through poll instead. The atomic int holds the state.
     */
    public static final class ScalarTask<T> extends IntQueueDisposable<T> implements Runnable {

        private static final long serialVersionUID = 1L;

        static final int START = 0;
        static final int FUSED = 1;
        static final int ON_NEXT = 2;
        static final int ON_COMPLETE = 3;

        public final Observer2<? super T> observer;

        public final T value;

        public ScalarTask(Observer2<? super T> observer, T value) {
            this.observer = observer;
            this.value = value;
        }

        @Override
        public T poll() {
            // Only a fused task yields the value, and it yields it once: the first poll moves the
            // state to ON_COMPLETE, so any later poll returns null.
            if (get() == FUSED) {
                lazySet(ON_COMPLETE);
                return value;
            }
            return null;
        }

        @Override
        public boolean isEmpty() {
            return get() != FUSED;
        }

        @Override
        public void clear() {
            lazySet(ON_COMPLETE);
        }

        @Override
        public void dispose() {
            set(ON_COMPLETE);
        }

        /**
         * Reports true after normal completion or after a poll as well, since those also end in
         * ON_COMPLETE.
         */
        @Override
        public boolean isDisposed() {
            return get() == ON_COMPLETE;
        }

        @Override
        public int requestFusion(int mode) {
            // Only synchronous fusion is accepted. For any other mode this returns NONE and the
            // state stays START, so run does the emitting.
            if ((mode & QueueFuseable.SYNC) != 0) {
                lazySet(FUSED);
                return QueueFuseable.SYNC;
            }
            return QueueFuseable.NONE;
        }

        @Override
        public void run() {
            // The cheap get() check comes first. The compareAndSet then lets only one run emit,
            // and a fused or disposed task never does, so the value cannot reach the observer
            // twice.
            if (get() == START && compareAndSet(START, ON_NEXT)) {
                observer.onNext(value);
                // If the observer disposed the task inside onNext, the state is already
                // ON_COMPLETE and onComplete is skipped.
                if (get() == ON_NEXT) {
                    lazySet(ON_COMPLETE);
                    observer.onComplete();
                }
            }
        }
    }
}
