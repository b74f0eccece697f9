/*
 * Turns an asynchronous single, maybe or completable result into a blocking one using a latch of
 * count one. A terminal signal stores its value or error and counts the latch down. The blocking
 * methods wait for that, then throw the stored error or hand back the value. cancel disposes the
 * upstream, and onSubscribe disposes it at once if cancel came first.
 */
package com.tormeria;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 阻塞等待结果的观察者
 */
public final class BlockingSingleObserver2<T> extends CountDownLatch implements SingleObserver3<T>, CompletableObserver, MaybeObserver<T> {
    /**
     * 结果值
     */
    public T value;
    /**
     * 异常对象
     */
    public Throwable error;
    /**
     * 解除订阅处理
     */
    public Disposable2 upstreamDisposable;
    /**
     * 表示是否已经解除订阅
     */
    public volatile boolean cancelled;

    /**
     * 构造函数
     */
    public BlockingSingleObserver2() {
        // A count of one means the first terminal signal releases every waiting thread; later
        // countDown calls leave the count at zero.
        super(1);
    }

    /**
     * Returns false after cancelling the upstream when the timeout passes first, and throws a
     * stored error. Otherwise it returns true and leaves the value in its field.
     */
    public boolean tryAwait(long timeout, TimeUnit unit) {
        // 如果剩余数量不是0，则说明结果还未处理
        if (getCount() != 0) {
            try {
                // 阻塞前的检查
                ThreadChecker.verifyNonBlocking();

                // 线程沉睡等待，直到结果值处理完毕
                boolean b = this.await(timeout, unit);
                // 如果在指定的时间内处理完毕，直接返回true
                if (!b) {
                    // 否则解除订阅
                    cancel();
                    // 返回false，说明未能在指定时间内处理完毕
                    return false;
                }
            } catch (InterruptedException ex) {
                cancel();
                // 转换为Runtime异常抛出
                throw ExceptionUtil.wrapOrThrow(ex);
            }
        }

        Throwable e = error;
        if (e != null) {
            throw ExceptionUtil.wrapOrThrow(e);
        }

        return true;
    }

    /**
     * Dispatches on what was stored: an error goes to onError and a non-null value to onSuccess.
     * No value, as from an empty maybe or a completable, goes to onComplete. Exceptions thrown by
     * these callbacks go to Exceptions.throwIfFatal and then ErrorHooks.onError instead of
     * reaching the caller.
     */
    public void blockingSubscribe(ThrowingConsumer<? super T> onSuccess, ThrowingConsumer<? super Throwable> onError, ThrowingAction onComplete) {
        try {
            // 如果剩余数量不是0，则说明结果还未处理
            if (getCount() != 0) {
                try {
                    // 阻塞前的检查
                    ThreadChecker.verifyNonBlocking();
                    // 线程沉睡等待，直到结果值返回，则唤醒线程
                    await();
                } catch (InterruptedException ex) {
                    // An interrupt cancels the upstream and is reported through onError rather
                    // than thrown.
                    cancel();
                    // 传递异常
                    onError.accept(ex);
                    return;
                }
            }
            // 第一时间先检查异常
            Throwable e = error;
            if (e != null) {
                // 转发异常
                onError.accept(e);
            } else {
                // 获取结果值
                T v = value;
                if (v != null) {
                    // 存在结果值，执行结果处理
                    onSuccess.accept(v);
                } else {
                    // 不存在结果值，完成处理
                    onComplete.run();
                }
            }
        } catch (Throwable t) {
            // 异常捕获
            Exceptions.throwIfFatal(t);
            ErrorHooks.onError(t);
        }
    }

    /**
     * Returns null when the source completed without a value.
     */
    public T blockingGet() {
        // 如果剩余数量不是0，则说明结果还未处理
        if (getCount() != 0) {
            try {
                // 阻塞前的检查
                ThreadChecker.verifyNonBlocking();
                // 线程沉睡等待，直到结果值返回，则唤醒线程
                await();
            } catch (InterruptedException ex) {
                cancel();
                // 转为Runtime异常抛出
                throw ExceptionUtil.wrapOrThrow(ex);
            }
        }
        Throwable e = error;
        if (e != null) {
            // 转抛异常
            throw ExceptionUtil.wrapOrThrow(e);
        }
        return value;
    }

    @Override
    public void onSubscribe(Disposable2 d) {
        // 保存
        upstreamDisposable = d;
        // If cancel ran before the upstream arrived, there was nothing to dispose then, so the
        // upstream is disposed here as soon as it is known.
        if (cancelled) {
            // 如果已经解除订阅，则直接更新状态
            d.dispose();
        }
    }

    /**
     * For example, a maybe that completes empty gives defaultValue, but a stored error is still
     * thrown instead of the default.
     */
    public T blockingGetOrDefault(T defaultValue) {
        // 如果剩余数量不是0，则说明结果还未处理
        if (getCount() != 0) {
            try {
                // 阻塞前的检查
                ThreadChecker.verifyNonBlocking();
                // 线程沉睡等待，直到结果值返回，则唤醒线程
                await();
            } catch (InterruptedException ex) {
                cancel();
                throw ExceptionUtil.wrapOrThrow(ex);
            }
        }

        Throwable e = error;
        if (e != null) {
            // 转抛异常
            throw ExceptionUtil.wrapOrThrow(e);
        }

        T v = value;
        if (v != null) {
            // 存在结果对象，返回结果对象
            return v;
        } else {
            // 不存在结果对象，返回默认值
            return defaultValue;
        }
    }

    /**
     * 解除订阅
     */
    public void cancel() {
        // The flag is set even when no upstream is known yet, so onSubscribe can still dispose it
        // later.
        cancelled = true;
        Disposable2 d = upstreamDisposable;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        countDown();
    }

    @Override
    public void onError(Throwable e) {
        // 保存异常对象并唤醒线程
        error = e;
        countDown();
    }

    @Override
    public void onSuccess(T t) {
        value = t;
        // 唤醒线程
        countDown();
    }
}
