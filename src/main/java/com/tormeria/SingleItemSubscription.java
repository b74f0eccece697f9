/*
 * Hands one value to a downstream Subscriber once that value has both been emitted and requested,
 * then completes. An atomic int state, read and written through the inherited get, set and
 * compareAndSet, tracks request, value, cancel and fused modes. emit and request each retry with
 * compareAndSet, so whichever arrives second does the delivery. In fused mode, emit stores the
 * value for poll and also signals onNext and onComplete.
 */
package com.tormeria;

public class SingleItemSubscription<T> extends QueueSubscription<T> {

    public static final long serialVersionUID = -2151279923272604993L;

    /** 待交付的值 */
    public T item;

    /** 无请求，无值 */
    public static final int NO_REQUEST_NO_VALUE        = 0;

    /** 无请求，有值 */
    public static final int NO_REQUEST_HAS_VALUE       = 1;

    /** 有请求，无值 */
    public static final int HAS_REQUEST_NO_VALUE       = 2;

    /** 有请求，有值 */
    public static final int HAS_REQUEST_HAS_VALUE      = 3;

    /** 订阅已取消 */
    public static final int CANCELLED                  = 4;

    /** 已进入融合模式，尚无值 */
    public static final int FUSED_SYNC                 = 8;

    /** 融合模式下有值待取出 */
    public static final int FUSED_VALUE                = 16;

    /** 融合模式下值已取出 */
    public static final int FUSED_CONSUMED             = 32;

    /** 下游订阅者 */
    public final Subscriber<? super T> downstream;

    /**
     * @param downstream the actual consumer
     */
    public SingleItemSubscription(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    /**
     * 向下游交付值，随后发送完成。
     *
     * @param item the value to potentially deliver to the downstream
     */
    public final void emit(T item) {
        int state = get();
        for (;;) {
            // 融合模式：保存值并通知下游
            if (state == FUSED_SYNC) {
                this.item = item;
                lazySet(FUSED_VALUE);
                final Subscriber<? super T> subscriber = downstream;
                subscriber.onNext(item);
                if (get() != CANCELLED) {
                    subscriber.onComplete();
                }
                return;
            }
            // 已有值或已取消，直接返回
            if ((state & ~HAS_REQUEST_NO_VALUE) != 0) {
                return;
            }
            // 已有请求，直接交付
            if (state == HAS_REQUEST_NO_VALUE) {
                // State moves to 3 before onNext, so a reentrant request or emit during delivery
                // sees a value already present and does nothing.
                lazySet(HAS_REQUEST_HAS_VALUE);
                Subscriber<? super T> subscriber = downstream;
                subscriber.onNext(item);
                // onComplete is skipped if the subscriber cancelled during onNext.
                if (get() != CANCELLED) {
                    subscriber.onComplete();
                }
                return;
            }
            // 尚无请求，先保存值
            this.item = item;
            // The item is written just before this compareAndSet, so a request that then sees
            // state 1 finds it in place.
            if (compareAndSet(NO_REQUEST_NO_VALUE, NO_REQUEST_HAS_VALUE)) {
                return;
            }
            // 并发取消时丢弃值
            state = get();
            // A compareAndSet lost to a request leaves state 2, which the next pass of the loop
            // delivers directly.
            if (state == CANCELLED) {
                this.item = null;
                return;
            }
        }
    }

    @Override
    public void cancel() {
        set(CANCELLED);
        item = null;
    }

    @Override
    public final void clear() {
        lazySet(FUSED_CONSUMED);
        item = null;
    }

    @Override
    public final int requestFusion(int mode) {
        // Fusion is granted only when bit 2 is set in mode; the state then switches to FUSED_SYNC
        // and 2 is returned, otherwise 0 declines.
        if ((mode & 2) != 0) {
            lazySet(FUSED_SYNC);
            return 2;
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        // Only FUSED_VALUE counts as non-empty, so after poll or clear the queue reports empty.
        return get() != FUSED_VALUE;
    }

    public final boolean isCancelled() {
        return get() == CANCELLED;
    }

    public final boolean tryCancel() {
        // Returns true only to the first caller that moves the state to CANCELLED.
        return getAndSet(CANCELLED) != CANCELLED;
    }

    @ReadOnlyMarker
    @Override
    public final T poll() {
        if (get() == FUSED_VALUE) {
            lazySet(FUSED_CONSUMED);
            T v = item;
            item = null;
            return v;
        }
        return null;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper2.validate(n)) {
            for (;;) {
                int state = get();
                // 已有请求或已取消，无需处理
                if ((state & ~NO_REQUEST_HAS_VALUE) != 0) {
                    break;
                }
                // 已有值，交付并完成
                if (state == NO_REQUEST_HAS_VALUE) {
                    if (compareAndSet(NO_REQUEST_HAS_VALUE, HAS_REQUEST_HAS_VALUE)) {
                        T v = item;
                        if (v != null) {
                            item = null;
                            Subscriber<? super T> subscriber = downstream;
                            subscriber.onNext(v);
                            if (get() != CANCELLED) {
                                subscriber.onComplete();
                            }
                        }
                    }
                    break;
                }
                // 记录请求，失败则重试
                if (compareAndSet(NO_REQUEST_NO_VALUE, HAS_REQUEST_NO_VALUE)) {
                    break;
                }
            }
        }
    }
}
