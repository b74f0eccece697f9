/*
 * Turns a source into a blocking Iterator: each iterator() call subscribes a new BlockingIterator
 * to the materialized source, so values, the error and completion all arrive as Notification
 * objects. hasNext waits for one and keeps it in current until next takes its value; it rethrows
 * an error and returns false on completion.
 */
package com.tormeria;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable3<T> implements Iterable<T> {
   public final SubscribeSource<T> source;

   public BlockingIterable3(SubscribeSource<T> source) {
      this.source = source;
   }

   @Override
   public Iterator<T> iterator() {
      BlockingIterable3.BlockingIterator<T> blockingIterator = new BlockingIterable3.BlockingIterator<>();
      new FlowableMaterialize<>(Publisher.wrap(this.source).toFlowable()).subscribe(blockingIterator);
      return blockingIterator;
   }

   public static final class BlockingIterator<T> extends DisposableSubscriber<Notification<T>> implements Iterator<T> {
      public Notification<T> current;
      public final Semaphore semaphore = new Semaphore(0);
      public final AtomicReference<Notification<T>> value = new AtomicReference<>();

      @Override
      public void onNext(Notification<T> notification) {
         // The slot keeps only the newest notification, and a permit is released only when the
         // slot goes from empty to full; a notification arriving before the consumer takes the
         // previous one replaces it.
         if (this.value.getAndSet(notification) == null) {
            this.semaphore.release();
         }

      }

      @Override
      public void onError(Throwable error) {
         RxJavaPlugins2.onError(error);
      }

      @Override
      public void onComplete() {
      }

      @Override
      public boolean hasNext() {
         if (this.current != null && this.current.isOnError()) {
            throw ExceptionHelper.wrapOrThrow(this.current.getError());
         } else {
            if (this.current == null) {
               try {
                  BlockingHelper.verifyNonBlocking();
                  // Waits for onNext; an interrupt disposes the subscription and stores the
                  // exception in current, so later hasNext calls rethrow it too.
                  this.semaphore.acquire();
               } catch (InterruptedException e) {
                  this.dispose();
                  this.current = Notification.createOnError(e);
                  throw ExceptionHelper.wrapOrThrow(e);
               }

               Notification<T> notification = this.value.getAndSet(null);
               this.current = notification;
               if (notification.isOnError()) {
                  throw ExceptionHelper.wrapOrThrow(notification.getError());
               }
            }

            // A stored completion stays in current, so hasNext keeps returning false and next
            // throws NoSuchElementException.
            return !this.current.isOnComplete();
         }
      }

      @Override
      public T next() {
         if (this.hasNext()) {
            T result = this.current.getValue();
            this.current = null;
            return result;
         } else {
            throw new NoSuchElementException();
         }
      }

      @Override
      public void remove() {
         throw new UnsupportedOperationException("Read-only iterator.");
      }
   }
}
