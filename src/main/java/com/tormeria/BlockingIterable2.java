package com.tormeria;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Iterable over a source whose events are materialized; {@code hasNext()} blocks
 * until the next event arrives.
 *
 * @param <T> the input and output value type
 */
public final class BlockingIterable2<T> implements Iterable<T> {

    public final SubscribeSource<T> source;

    public BlockingIterable2(SubscribeSource<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call subscribes again, so every iterator has its own subscription and its own
        // buffered event.
        BlockingSubscriber<T> bs = new BlockingSubscriber<>();
        new FlowableMaterialize<>(Publisher.wrap(source).toFlowable()).subscribe(bs);
        return bs;
    }

    /**
     * Holds at most one undelivered event. If the source emits faster than hasNext consumes,
     * earlier events are overwritten and only the newest is seen. Assumes a single consuming
     * thread.
     */
    public static final class BlockingSubscriber<T> extends DisposableSubscriber<Notification<T>> implements Iterator<T> {
        // this holds the latest event
        // the semaphore is released whenever latest goes from empty to filled
        public final AtomicReference<Notification<T>> latest = new AtomicReference<>();

        // this holds the event currently handed to the consumer
        public Notification<T> current;

        public final Semaphore semaphore = new Semaphore(0);

        @Override
        public void onNext(Notification<T> t) {
            // if there is no value, set the next value and release the semaphore
            // if there is already a value, it is replaced
            if (latest.getAndSet(t) == null) {
                // A permit is released only when latest goes from empty to filled, so permits stay
                // at most one and an acquire always finds latest filled.
                semaphore.release();
            }
        }

        @Override
        public void onError(Throwable t) {
            // errors arrive as materialized events, so this should never be called
            RxJavaPlugins.onError(t);
        }

        @Override
        public void onComplete() {
            // not used
        }

        @Override
        public boolean hasNext() {
            // Error events are sticky: current is never cleared after an error.
            if (current != null && current.isOnError()) {
                // an error event occurred, all future hasNext/next rethrow it
                throw ExceptionUtil.wrap(current.getError());
            }

            if (current == null) {
                try {
                    BlockingHelper.verifyNonBlocking();
                    // the current iteration has no event yet, so wait for one
                    semaphore.acquire();
                } catch (InterruptedException ex) {
                    // The upstream is disposed before the interrupt is recorded, so no later
                    // events are buffered.
                    dispose();
                    // if interrupted, store the event to be rethrown at the subsequent next/hasNext
                    current = Notification.createOnError(ex);
                    throw ExceptionUtil.wrap(ex);
                }

                // Cannot be null: a permit exists only after onNext filled latest, and only this
                // thread clears it.
                Notification<T> t = latest.getAndSet(null);
                current = t;
                if (t.isOnError()) {
                    // an error event is rethrown
                    throw ExceptionUtil.wrap(t.getError());
                }
            }
            // A completion event makes this false and stays in current, so later calls return
            // false without blocking again.
            return current.isOnNext();
        }

        @Override
        public T next() {
            // hasNext may block or throw; its exceptions pass straight through next.
            if (hasNext()) {
                if (current.isOnNext()) {
                    T value = current.getValue();
                    // the value is consumed, the next hasNext waits for a new event
                    current = null;
                    return value;
                }
                // the current event is not a value
                throw new NoSuchElementException();
            }
            // Reached after completion. Calling next repeatedly keeps throwing without waiting.
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }
}
