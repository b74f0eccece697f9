/*
 * Maps each upstream value through mapper to a ValueSource, subscribes an inner observer to it,
 * and merges the results into one downstream in the order they succeed. The count of open sources
 * starts at 1 for upstream itself, so the stream can end only after upstream has terminated and
 * every inner has finished. The observer is also an AtomicInteger work counter: the thread that
 * raises it from 0 runs drainLoop, while other threads only bump it. Errors collect in errors, and
 * with delayError off the first accepted error cancels upstream and the inners.
 */
package com.tormeria;

import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class ObservableFlatMapSingle<T, R> extends AbstractObservableOperator<T, R> {
  public final ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper;
  public final boolean delayError;

  public ObservableFlatMapSingle(ObservableSource2<T> source, ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper, boolean delayError) {
    super(source);
    this.mapper = mapper;
    this.delayError = delayError;
  }

  @Override
  public void subscribeActual(Observer2<? super R> observer) {
    // Each subscriber gets its own FlatMapSingleObserver, so the counters and queues are kept per
    // subscription.
    source.subscribe(new FlatMapSingleObserver<T, R>(observer, mapper, delayError));
  }

  public static final class FlatMapSingleObserver<T, R>
  extends AtomicInteger
  implements Observer2<T>, Disposable2 {

    public static final long serialVersionUID = 8600231336733376951L;

    public final Observer2<? super R> downstream;

    public final ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper;

    /**
     * Holds every live inner, so dispose or a non-delayed error can cancel all of them together.
     */
    public final CompositeDisposable disposables;

    public final boolean delayErrors;

    public final AtomicThrowable errors;

    /**
     * Open-source count: 1 for upstream until it terminates, plus 1 for each inner from onNext
     * until that inner succeeds or fails. For two values followed by completion, the count goes 1,
     * 2, 3, then 2, and then 1 and 0 as the two inners succeed.
     */
    public final AtomicInteger active;

    /**
     * Created lazily by getOrCreateQueue for the first value that cannot be emitted directly;
     * until then it is null, which clearQueue and drainLoop allow for.
     */
    public final AtomicReference<SpscArrayQueue<R>> queue;

    // Holds values that arrive while the bounded queue is full; drained after the queue.
    private final ConcurrentLinkedQueue<R> overflow = new ConcurrentLinkedQueue<>();

    public Disposable2 upstream;

    public volatile boolean disposed;

    public FlatMapSingleObserver(Observer2<? super R> actual, ThrowingFunction<? super T, ? extends ValueSource<? extends R>> mapper, boolean delayErrors) {
      this.downstream = actual;
      this.mapper = mapper;
      this.delayErrors = delayErrors;
      this.disposables = new CompositeDisposable();
      this.errors = new AtomicThrowable();
      this.active = new AtomicInteger(1);
      this.queue = new AtomicReference<>();
    }

    @Override
    public void dispose() {
      // The flag is set first, so a drainLoop already running stops at its next check and clears
      // the queues.
      disposed = true;
      upstream.dispose();
      disposables.dispose();
      errors.terminateAndReport();
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
      if (DisposableHelper.validate(upstream, d)) {
        upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      ValueSource singleSource;

      try {
        Object t2 = mapper.apply(t);
        Objects.requireNonNull(t2, "The mapper returned a null SingleSource");
        singleSource = (ValueSource)t2;
      } catch (Throwable thr) {
        Exceptions.throwIfFatal(thr);
        // The mapper failed: upstream is cancelled first, and then onError records the error and
        // drops upstream's share of active.
        upstream.dispose();
        onError(thr);
        return;
      }

      // The count is raised before subscribing, so the decrement in innerSuccess or innerError has
      // a matching increment even when the source signals synchronously inside subscribeTo.
      active.getAndIncrement();

      FlatMapSingleInner inner = new FlatMapSingleInner();

      if (disposed || !disposables.add(inner)) {
        return;
      }

      singleSource.subscribeTo(inner);
    }

    @Override
    public void onError(Throwable t) {
      // Drops upstream's share of active; if tryAddError refuses the error, nothing further
      // happens here.
      active.decrementAndGet();
      if (errors.tryAddError(t)) {
        if (!delayErrors) {
          disposables.dispose();
        }
        drain();
      }
    }

    @Override
    public void onComplete() {
      active.decrementAndGet();
      drain();
    }

    public void drain() {
      // Only the caller that moves the counter from 0 runs drainLoop. A non-zero old value means a
      // drain is already running and will see this increment as a missed pass.
      if (getAndIncrement() == 0) {
        drainLoop();
      }
    }

    public void clearQueue() {
      SpscArrayQueue<R> q = queue.get();
      if (q != null) {
        q.clear();
      }
      overflow.clear();
    }

    public void drainLoop() {
      final Observer2<? super R> observer = downstream;
      final AtomicInteger activeCount = active;
      final AtomicReference<SpscArrayQueue<R>> queueRef = queue;
      int missed = 1;
      for (;;) {

        for (;;) {
          if (disposed) {
            clearQueue();
            return;
          }

          if (!delayErrors) {
            Throwable ex = errors.get();
            if (ex != null) {
              clearQueue();

              errors.emitTerminal(observer);
              return;
            }
          }

          // active is read before polling. innerSuccess stores a value before lowering active, so
          // reading 0 here means every result is already in q or overflow.
          boolean empty = activeCount.get() == 0;

          R item = null;

          SpscArrayQueue<R> q = queueRef.get();
          if (q != null) {
            item = q.poll();
          }
          if (item == null) {
            item = overflow.poll();
          }

          boolean empty2 = item == null;

          // All sources have finished and both queues are empty, so downstream is ended through
          // errors.emitTerminal.
          if (empty && empty2) {
            errors.emitTerminal(downstream);
            return;
          }

          if (empty2) {
            break;
          }

          observer.onNext(item);
        }

        // Subtracts the passes already handled. If more drain requests arrived in the meantime,
        // the result is non-zero and the loop runs again. For example, missed 1 with the counter
        // at 3 leaves 2, so another pass runs with missed now 2.
        missed = addAndGet(-missed);
        if (missed == 0) {
          break;
        }
      }
    }

    public SpscArrayQueue<R> getOrCreateQueue() {
      SpscArrayQueue<R> current = queue.get();
      if (current != null) {
        return current;
      }

      // Several threads may race here. compareAndSet lets exactly one queue win, and a thread that
      // loses drops its own queue and returns the winner's.
      current = new SpscArrayQueue<R>(Observable3.bufferSize());
      if (queue.compareAndSet(null, current)) {
        return current;
      }
      return queue.get();
    }

    public void innerError(FlatMapSingleInner inner, Throwable e) {
      disposables.delete(inner);
      // When the error is accepted and delayErrors is off, upstream and every inner are cancelled;
      // in both cases this inner's share of active is dropped before draining.
      if (errors.tryAddError(e)) {
        if (!delayErrors) {
          upstream.dispose();
          disposables.dispose();
        }
        active.decrementAndGet();
        drain();
      }
    }

    public void innerSuccess(FlatMapSingleInner inner, R value) {
      disposables.delete(inner);
      // Fast path: when no drain is running, this thread claims the counter and emits straight to
      // downstream without queueing.
      if (get() == 0 && compareAndSet(0, 1)) {
        downstream.onNext(value);

        boolean isLast = active.decrementAndGet() == 0;

        SpscArrayQueue<R> q = queue.get();

        // This was the last source and nothing is waiting, so the stream ends here without
        // entering drainLoop.
        if (isLast && (q == null || q.isEmpty()) && overflow.isEmpty()) {
          errors.emitTerminal(downstream);
          return;
        }
        // A non-zero result means other threads asked for a drain while this one was emitting, so
        // control falls through to drainLoop to serve them.
        if (decrementAndGet() == 0) {
          return;
        }
      } else {
        SpscArrayQueue<R> q = getOrCreateQueue();
        // A full q sends the value to overflow. While overflow holds anything, new values go there
        // too, which keeps q's values ahead of overflow's to match drainLoop's q-first polling.
        synchronized (q) {
          if (!overflow.isEmpty() || !q.offer(value)) {
            overflow.offer(value);
          }
        }
        // The value is stored before active drops, which is what lets drainLoop trust a 0 read
        // from active.
        active.decrementAndGet();
        // If a drain is already running, it will find the value; otherwise this thread has claimed
        // the counter and drains itself.
        if (getAndIncrement() != 0) {
          return;
        }
      }
      drainLoop();
    }

    /**
     * One instance per mapped source. It holds that source's disposable, so it can be cancelled
     * alone or through disposables, and it reports back through innerSuccess and innerError.
     */
    public final class FlatMapSingleInner
    extends AtomicReference<Disposable2>
    implements SingleObserver3<R>, Disposable2 {

      public static final long serialVersionUID = -502562646270949838L;

      @Override
      public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
      }

      @Override
      public void dispose() {
        DisposableHelper.dispose(this);
      }

      @Override
      public void onSubscribe(Disposable2 d) {
        DisposableHelper.setOnce(this, d);
      }

      @Override
      public void onError(Throwable e) {
        innerError(this, e);
      }

      @Override
      public void onSuccess(R value) {
        innerSuccess(this, value);
      }
    }
  }
}
