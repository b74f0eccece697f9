/*
 * Emits each long from start up to but not including start + count, synchronously on the
 * subscribing thread, then completes. The observer receives the LongRangeDisposable before run, so
 * it can dispose or request synchronous fusion first. When fused, run emits nothing and the
 * observer pulls values with poll. The disposable's integer value is 0 while active and 1 once
 * disposed, cleared or exhausted.
 */
package com.tormeria;

public final class LongRangeObservable2 extends Observable3<Long> {
    public final long start;
    public final long count;

    public LongRangeObservable2(long start, long count) {
        this.start = start;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super Long> o) {
        // Exclusive end: start 5 and count 3 give end 8 and the values 5, 6, 7; count 0 completes
        // with no values.
        long end = this.start + this.count;
        LongRangeObservable2.LongRangeDisposable parent = new LongRangeObservable2.LongRangeDisposable(o, this.start, end);
        o.onSubscribe(parent);
        parent.run();
    }

    public static final class LongRangeDisposable extends IntQueueDisposable<Long> {
        public static final long serialVersionUID = 396518478098735504L;
        public final Observer2<? super Long> actual;
        public final long end;
        public long index;
        public boolean fused;

        public LongRangeDisposable(Observer2<? super Long> actual, long start, long end) {
            this.actual = actual;
            this.index = start;
            this.end = end;
        }

        @Override
        public int requestFusion(int mode) {
            // Only the synchronous bit (1) is accepted; any other mode gets 0, and the push loop
            // in run is used.
            if ((mode & 1) != 0) {
                this.fused = true;
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public boolean isEmpty() {
            return this.index == this.end;
        }

        @Override
        @Nullable2
        public Long poll() {
            long i = this.index;
            if (i != this.end) {
                this.index = i + 1L;
                return i;
            } else {
                // Reaching end marks the disposable finished and returns null, which tells a fused
                // consumer the sequence is over.
                this.lazySet(1);
                return null;
            }
        }

        @Override
        public void clear() {
            this.index = this.end;
            this.lazySet(1);
        }

        @Override
        public void dispose() {
            this.set(1);
        }

        @Override
        public boolean isDisposed() {
            return this.get() != 0;
        }

        public void run() {
            if (!this.fused) {
                Observer2<? super Long> a = this.actual;
                long e = this.end;

                long i;
                // The value is checked before every item, so a dispose from inside onNext stops
                // emission and also suppresses onComplete below.
                for(i = this.index; i != e && this.get() == 0; ++i) {
                    a.onNext(i);
                }

                if (this.get() == 0) {
                    this.lazySet(1);
                    a.onComplete();
                }
            }
        }
    }

}
