/*
 * Turns a push-based ObservableSource into a blocking Iterable. Each iterator() call builds a new
 * BlockingIterator and subscribes it, so every iteration has its own buffer and subscription. The
 * producer side (onNext, onComplete, onError) fills a bounded single-producer queue and wakes
 * waiters through a lock and condition. The consumer side (hasNext, next) drains that queue,
 * blocks when it is empty, and requests more items in batches. dispose or run cancels upstream and
 * wakes a blocked consumer.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class BlockingIterable<T> implements Iterable<T> {
    /**
     * Used as the queue capacity and as the size of the first request.
     */
    public final int bufferSize;
    public final ObservableSource<T> source;

    public BlockingIterable(ObservableSource<T> source, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> it = new BlockingIterator<T>(this.bufferSize);
        // Subscribing happens before the iterator is returned, so items may already be buffered
        // when the caller first calls hasNext.
        this.source.subscribe(it);
        return it;
    }

    public static final class BlockingIterator<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Iterator<T>, Runnable, Disposable2 {
        public static final long serialVersionUID = 6695226475494099826L;
        public final Condition condition;
        /**
         * Items polled since the last request; only the consuming thread touches it.
         */
        public long consumed;
        public final long batchSize;
        public final long limit;
        public final Lock lock;
        public volatile boolean done;
        public volatile Throwable error;
        public final SpscArrayQueue<T> queue;

        public BlockingIterator(int batchSize) {
            this.queue = new SpscArrayQueue<>(batchSize);
            this.batchSize = batchSize;
            // Three quarters of the batch, so demand is replenished before the buffer runs dry;
            // for batchSize 128 the limit is 128 - 32 = 96.
            this.limit = (long) (batchSize - (batchSize >> 2));
            this.lock = new ReentrantLock();
            this.condition = this.lock.newCondition();
        }

        /**
         * Signalling under the lock pairs with the locked re-check in hasNext, so a wake-up cannot
         * slip in between that check and await.
         */
        public void signalWaiters() {
            this.lock.lock();
            try {
                this.condition.signalAll();
            } finally {
                this.lock.unlock();
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == SubscriptionHelper.CANCELLED;
        }

        @Override
        public void dispose() {
            SubscriptionHelper.cancel(this);
            signalWaiters();
        }

        @Override
        public boolean hasNext() {
            while (!isDisposed()) {
                // done is read before the queue is checked, so items offered before completion are
                // still seen; done true with an empty queue then means nothing more can arrive.
                boolean isDone = this.done;
                boolean empty = this.queue.isEmpty();
                if (isDone) {
                    Throwable ex = this.error;
                    if (ex != null) {
                        // A stored error is thrown as soon as done is seen, even if buffered items
                        // remain.
                        throw ExceptionUtil.wrapOrThrow(ex);
                    }
                    if (empty) {
                        return false;
                    }
                }
                if (!empty) {
                    return true;
                }
                ThreadChecker.verifyNonBlocking();
                // wait until an item, completion or cancellation arrives
                this.lock.lock();
                try {
                    while (!this.done && this.queue.isEmpty() && !isDisposed()) {
                        this.condition.await();
                    }
                } catch (InterruptedException ex2) {
                    run();
                    throw ExceptionUtil.wrapOrThrow(ex2);
                } finally {
                    this.lock.unlock();
                }
            }
            // Reached only after disposal; a recorded error still takes precedence over returning
            // false.
            Throwable ex = this.error;
            if (ex != null) {
                throw ExceptionUtil.wrapOrThrow(ex);
            }
            return false;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // The first request asks for a full batch, which matches the queue capacity.
            SubscriptionHelper.setOnce(this, s, this.batchSize);
        }

        @Override
        public T next() {
            if (hasNext()) {
                T item = this.queue.poll();
                long c = this.consumed + 1;
                // With limit 96, the 96th poll resets the count and requests 96 more, keeping
                // outstanding demand within the queue's capacity.
                if (c == this.limit) {
                    this.consumed = 0;
                    get().request(c);
                } else {
                    this.consumed = c;
                }
                return item;
            }
            throw new NoSuchElementException();
        }

        @Override
        public void onComplete() {
            this.done = true;
            signalWaiters();
        }

        @Override
        public void onError(Throwable t) {
            this.error = t;
            this.done = true;
            signalWaiters();
        }

        @Override
        public void onNext(T t) {
            // offer fails only when upstream sends more than was requested; upstream is then
            // cancelled and the overflow ends iteration with an error.
            if (!this.queue.offer(t)) {
                SubscriptionHelper.cancel(this);
                onError(new MissingRequestsException("Queue is full"));
                return;
            }
            signalWaiters();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("remove");
        }

        /**
         * Also the path taken on interruption: cancel upstream, then wake any blocked consumer.
         */
        @Override
        public void run() {
            SubscriptionHelper.cancel(this);
            signalWaiters();
        }
    }
}
