/*
 * Emits every long from start up to, but not including, start + count to an Observer2, then
 * completes. subscribeActual builds a LongRangeDisposable, hands it to onSubscribe and only then
 * runs it, so the observer can request fusion or dispose before any value is sent. In fused mode
 * run does nothing and the observer pulls values through poll instead. The inherited get/set value
 * is the done flag: zero while active, one once disposed, cleared or exhausted.
 */
package com.tormeria;

public final class LongRangeObservable extends Observable3<Long> {
    public final long start;

    public final long count;

    public LongRangeObservable(long start, long count) {
        this.start = start;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer2<? super Long> emitter) {
        // End is exclusive: start 5 and count 3 give end 8 and the values 5, 6 and 7.
        LongRangeDisposable parent = new LongRangeDisposable(emitter, start, start + count);
        emitter.onSubscribe(parent);
        parent.run();
    }

    public static final class LongRangeDisposable
            extends AtomicQueueDisposable<Long> {

        public static final long SERIAL_VERSION = 396518478098735504L;

        public final Observer2<? super Long> downstream;

        public final long end;

        public long index;

        public boolean fused;

        public LongRangeDisposable(Observer2<? super Long> actual, long start, long end) {
            this.downstream = actual;
            this.index = start;
            this.end = end;
        }

        @Override
        @ReadOnlyMarker
        public Long poll() throws Exception {
            long i = index;
            if (i != end) {
                index = i + 1;
                return i;
            } else {
                lazySet(1);
                return null;
            }
        }

        @Override
        public boolean isDisposed() {
            return get() != 0;
        }

        @Override
        public void clear() {
            index = end;
            lazySet(1);
        }

        @Override
        public void dispose() {
            set(1);
        }

        @Override
        public int requestFusion(int mode) {
            if ((mode & 1) != 0) {
                fused = true;
                return 1;
            }
            return 0;
        }

        @Override
        public boolean isEmpty() {
            return index == end;
        }

        public void run() {
            if (fused) {
                return;
            }

            Observer2<? super Long> observer = downstream;
            long stop = end;
            for (long i = index; i != stop && get() == 0; i++) {
                observer.onNext(i);
            }
            // Completion is signalled only if no dispose arrived during the loop.
            if (get() == 0) {
                lazySet(1);
                observer.onComplete();
            }
        }
    }
}
