package com.tormeria;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BlockingSingleObserver4< T > extends CountDownLatch
        implements SingleObserver4< T >, CompletableObserver2, SingleObserver2< T > {


    public T     value;

    public BlockingSingleObserver4(){
        super(1);
    }

    public T blockingGet() {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        return value;
    }

    /**
     *
     * @param defaultItem the value returned when the source completed without a value
     * @return the success value of the observed {@code Single} source as soon as it is available, or default when it is not available
     */
    public T blockingGetOrDefault(T defaultItem) {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        Throwable e = error;
        if (e != null) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        T v = value;
        if (v != null) {
            return v;
        } else {
            return defaultItem;
        }
    }



    public Throwable blockingGetError() {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                await();
            } catch (InterruptedException ex) {
                dispose();
                return ex;
            }
        }
        return error;
    }

    /**
     * Returns the resulting {@link Throwable} error of the source.
     *
     * <p>If the source terminated normally, {@code null} is returned; if it does not terminate in time, a timeout error is thrown.
     *
     * @param timeout
     *            the time to wait at most.
     * @param unit
     *            the unit of the {@code timeout} value.
     * @return the error of the source if any
     * @see #blockingAwait(long, TimeUnit)
     */
    public Throwable blockingGetErrorWithTimeout(long timeout, TimeUnit unit) {
        if (getCount() != 0) {
            try {
                BlockingHelper.verifyNonBlocking();
                if (!await(timeout, unit)) {
                    dispose();
                    throw ExceptionHelper.wrapOrThrow(new TimeoutException(ExceptionHelper.timeoutMessage(timeout, unit)));
                }
            } catch (InterruptedException ex) {
                dispose();
                throw ExceptionHelper.wrapOrThrow(ex);
            }
        }
        return error;
    }
    
    
    
    
    
    
    
    @Override
    public void onSuccess(T value) {
        this.value = value;
        countDown();
    }

    public Throwable error;

    @Override
    public void onError(Throwable e) {
        error = e;
        countDown();
    }

    @Override
    public void onComplete() {
        countDown();
    }

    public Disposable3 disposable;
  @Override
    public void onSubscribe(Disposable3 d) {
        this.disposable = d;
        if (disposed) {
            d.dispose();
        }
    }
    public volatile boolean disposed;
  public void dispose() {
        disposed = true;
        Disposable3 d = this.disposable;
        if (d != null) {
            d.dispose();
        }
    }

  public boolean blockingAwait(long timeout, TimeUnit unit) {
    if (getCount() != 0) {
      try {
        BlockingHelper.verifyNonBlocking();
        if (!await(timeout, unit)) {
          dispose();
          return false;
        }
      } catch (InterruptedException ex) {
        dispose();
        throw ExceptionHelper.wrapOrThrow(ex);
      }
    }
    Throwable e = error;
    if (e != null) {
      throw ExceptionHelper.wrapOrThrow(e);
    }
    return true;
  }
}
