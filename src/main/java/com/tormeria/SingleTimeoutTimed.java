/*
 * Gives a single-value source a deadline. A value or error that arrives before the timer fires is
 * passed on; otherwise the downstream gets a TimeoutException or, when a fallback is given, the
 * fallback's result. The main observer's own reference holds the upstream disposable and also acts
 * as a once-only gate: whichever of onSuccess, onError or the timer first swaps it to DISPOSED
 * wins, and the others are dropped. The timer lives in task, and fallback signals go through a
 * separate TimeoutFallbackObserver straight to the downstream.
 */
package com.tormeria;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleTimeoutTimed<T> extends Single2<T> {
   public final Subscribable<T> source;
   public final long timeout;
   public final TimeUnit unit;
   public final Scheduler scheduler;
   public final Subscribable<? extends T> fallback;

   public SingleTimeoutTimed(Subscribable<T> source, long timeout, TimeUnit unit, Scheduler scheduler, Subscribable<? extends T> fallback) {
      this.source = source;
      this.timeout = timeout;
      this.unit = unit;
      this.scheduler = scheduler;
      this.fallback = fallback;
   }

   @Override
   public void subscribeActual(SingleObserver4<? super T> observer) {
      SingleTimeoutTimed.TimeoutMainObserver<T> parent = new SingleTimeoutTimed.TimeoutMainObserver<>(observer, this.fallback, this.timeout, this.unit);
      // The downstream gets its handle before any signal can arrive.
      observer.onSubscribe(parent);
      // The timer starts before the source is subscribed, so a source that signals at once still
      // finds a task to cancel; the deadline counts from here.
      DisposableHelper2.replace(parent.task, this.scheduler.scheduleDirect(parent, this.timeout, this.unit));
      this.source.subscribe(parent);
   }

   public static final class TimeoutMainObserver<T> extends AtomicReference<Disposable3> implements SingleObserver4<T>, Runnable, Disposable3 {
      public static final long serialVersionUID = 37497744973048446L;
      public final SingleObserver4<? super T> downstream;
      public Subscribable<? extends T> fallback;
      public final AtomicReference<Disposable3> task;
      public final TimeUnit unit;
      public final long timeout;
      public final SingleTimeoutTimed.TimeoutMainObserver.TimeoutFallbackObserver<T> fallbackObserver;

      public TimeoutMainObserver(SingleObserver4<? super T> downstream, Subscribable<? extends T> fallback, long timeout, TimeUnit unit) {
         this.downstream = downstream;
         this.fallback = fallback;
         this.timeout = timeout;
         this.unit = unit;
         this.task = new AtomicReference<>();
         if (fallback != null) {
            // Built only when there is a fallback, and it shares the same downstream.
            this.fallbackObserver = new SingleTimeoutTimed.TimeoutMainObserver.TimeoutFallbackObserver<>(downstream);
         } else {
            this.fallbackObserver = null;
         }

      }

      @Override
      public boolean isDisposed() {
         return DisposableHelper2.isDisposed(this.get());
      }

      @Override
      public void onSubscribe(Disposable3 disposable) {
         DisposableHelper2.setOnce(this, disposable);
      }

      @Override
      public void dispose() {
         DisposableHelper2.dispose(this);
         DisposableHelper2.dispose(this.task);
         if (this.fallbackObserver != null) {
            DisposableHelper2.dispose(this.fallbackObserver);
         }

      }

      @Override
      public void onError(Throwable error) {
         Disposable3 current = this.get();
         // Losing the race means the timer or a success already finished; the late error goes to
         // RxJavaPlugins2 and not to the downstream.
         if (current != DisposableHelper2.DISPOSED && this.compareAndSet(current, DisposableHelper2.DISPOSED)) {
            DisposableHelper2.dispose(this.task);
            this.downstream.onError(error);
         } else {
            RxJavaPlugins2.onError(error);
         }

      }

      @Override
      public void onSuccess(T value) {
         Disposable3 current = this.get();
         // A success that arrives after a timeout or an error is dropped.
         if (current != DisposableHelper2.DISPOSED && this.compareAndSet(current, DisposableHelper2.DISPOSED)) {
            DisposableHelper2.dispose(this.task);
            this.downstream.onSuccess(value);
         }

      }

      @Override
      public void run() {
         Disposable3 current = this.get();
         if (current != DisposableHelper2.DISPOSED && this.compareAndSet(current, DisposableHelper2.DISPOSED)) {
            // current is null when the timer fires before the source has called onSubscribe;
            // otherwise the upstream is disposed so it stops producing a result nobody will
            // receive.
            if (current != null) {
               current.dispose();
            }

            Subscribable<? extends T> fallback = this.fallback;
            if (fallback == null) {
               this.downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(this.timeout, this.unit)));
            } else {
               // The reference is dropped before subscribing, so this observer subscribes to the
               // fallback at most once.
               this.fallback = null;
               fallback.subscribe(this.fallbackObserver);
            }

         }
      }

      public static final class TimeoutFallbackObserver<T> extends AtomicReference<Disposable3> implements SingleObserver4<T> {
         public static final long serialVersionUID = 2071387740092105509L;
         public final SingleObserver4<? super T> downstream;

         public TimeoutFallbackObserver(SingleObserver4<? super T> downstream) {
            this.downstream = downstream;
         }

         @Override
         public void onSubscribe(Disposable3 disposable) {
            DisposableHelper2.setOnce(this, disposable);
         }

         @Override
         public void onError(Throwable error) {
            this.downstream.onError(error);
         }

         @Override
         public void onSuccess(T value) {
            this.downstream.onSuccess(value);
         }
      }
   }
}
