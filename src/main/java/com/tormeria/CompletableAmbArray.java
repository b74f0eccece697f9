/*
 * Subscribes to every source in the array and signals the observer only after all of them have
 * finished: it completes if none failed and otherwise reports the errors gathered in a shared
 * AtomicThrowable. A shared counter starts at the source count plus one. Each finished source,
 * each null entry and the subscribing loop itself take one off, and whichever decrement reaches
 * zero terminates the observer.
 */
package com.tormeria;

import java.util.concurrent.atomic.AtomicInteger;

public final class CompletableAmbArray extends Completable {
   public final ActionCallback[] sources;

   public CompletableAmbArray(ActionCallback[] sources) {
      this.sources = sources;
   }

   @Override
   public void subscribeActual(final CompletableObserver observer) {
      final CompositeDisposable set = new CompositeDisposable();
      // The extra one keeps the count above zero while the loop is still subscribing; e.g. two
      // sources start it at 3, and if both finish synchronously, 1 is left for the final decrement
      // after the loop.
      AtomicInteger remaining = new AtomicInteger(this.sources.length + 1);
      AtomicThrowable errors = new AtomicThrowable();
      set.add(new CompletableAmbArray.AmbDisposable(errors));
      observer.onSubscribe(set);
      ActionCallback[] array = this.sources;
      int length = array.length;

      for(int i = 0; i < length; ++i) {
         ActionCallback source = array[i];
         // Stops subscribing further sources once the observer has disposed the set.
         if (set.isDisposed()) {
            return;
         }

         if (source == null) {
            errors.addThrowable(new NullPointerException("A completable source is null"));
            remaining.decrementAndGet();
         } else {
            source.accept(new CompletableAmbArray.AmbInnerObserver(observer, set, errors, remaining));
         }
      }

      if (remaining.decrementAndGet() == 0) {
         errors.tryTerminateConsumer(observer);
      }

   }

   public static final class AmbDisposable implements Disposable2 {
      public final AtomicThrowable errors;

      public AmbDisposable(AtomicThrowable errors) {
         this.errors = errors;
      }

      @Override
      public boolean isDisposed() {
         return this.errors.isTerminated();
      }

      @Override
      public void dispose() {
         // Disposing terminates the shared error holder, and isDisposed reports exactly that
         // state.
         this.errors.terminate();
      }
   }

   public static final class AmbInnerObserver implements CompletableObserver {
      public final CompletableObserver observer;
      public final CompositeDisposable set;
      public final AtomicThrowable errors;
      public final AtomicInteger remaining;

      public AmbInnerObserver(CompletableObserver observer, CompositeDisposable set, AtomicThrowable errors, AtomicInteger remaining) {
         this.observer = observer;
         this.set = set;
         this.errors = errors;
         this.remaining = remaining;
      }

      public void countDownAndComplete() {
         if (this.remaining.decrementAndGet() == 0) {
            this.errors.tryTerminateConsumer(this.observer);
         }

      }

      @Override
      public void onSubscribe(Disposable2 disposable) {
         this.set.add(disposable);
      }

      @Override
      public void onComplete() {
         this.countDownAndComplete();
      }

      @Override
      public void onError(Throwable error) {
         if (this.errors.addThrowable(error)) {
            this.countDownAndComplete();
         }

      }
   }
}
