/*
 * Emits the integers from start up to start+count-1 to a subscriber. This happens either in a
 * synchronous loop during subscribe, or through poll when the subscriber requests synchronous
 * fusion. The inherited int state read by get is 0 while active and 1 once disposed or finished.
 */
package com.tormeria;

public final class IntRangeObservable extends Observable3<Integer> {

    public final int start;

    public final long end;

    public IntRangeObservable(int start, int count) {
        this.start = start;
        // end is computed as a long, so start plus count cannot overflow int. For example, start
        // Integer.MAX_VALUE with count 1 gives end 2147483648, and only MAX_VALUE is emitted.
        this.end = (long) start + count;
    }

    @Override
    public void subscribeActual(Observer2<? super Integer> observer) {

        RangeSubscription parent = new RangeSubscription(observer, start, end);

        // onSubscribe comes first so the observer can request fusion. If it does, run returns at
        // once and the observer pulls values with poll.
        observer.onSubscribe(parent);

        parent.run();
    }

    public static final class RangeSubscription extends IntQueueDisposable<Integer> {

        public static final long serialVersionUID = 396518478098735504L;

        public final Observer2<? super Integer> actual;

        public final long end;

        public long index;

        public boolean fused;

        public RangeSubscription(Observer2<? super Integer> actual, long start, long end) {
            this.actual = actual;
            this.index = start;
            this.end = end;
        }

        @Nullable2
        @Override
        public Integer poll() {
            // Returns the next value and advances. At end it sets the finished flag and returns
            // null, which tells a fused consumer the range is done.
            long i = index;
            if (i != end) {
                index = i + 1;
                return (int) i;
            }
            lazySet(1);
            return null;
        }

        @Override
        public boolean isEmpty() {
            return index == end;
        }

        @Override
        public void clear() {
            // Jumps the index to end, so isEmpty becomes true and the next poll returns null.
            index = end;
            lazySet(1);
        }

        @Override
        public void dispose() {
            set(1);
        }

        @Override
        public boolean isDisposed() {
            return get() != 0;
        }

        @Override
        public int requestFusion(int mode) {
            // only synchronous fusion is supported
            if ((mode & 1) != 0) {
                fused = true;
                return 1;
            }
            return 0;
        }

        public void run() {
            if (fused) {
                return;
            }

            Observer2<? super Integer> a = actual;
            long e = end;

            // The loop stops early once the state is set by dispose.
            for (long i = index; i != e && get() == 0; i++) {
                a.onNext((int) i);
            }
            // onComplete goes out only if no dispose came during the loop. The flag is set first,
            // so isDisposed is true once the range completes.
            if (get() == 0) {
                lazySet(1);
                a.onComplete();
            }
        }
    }
}
