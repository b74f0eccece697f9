package com.tormeria;

/**
 * Base of fused subscriptions that need an atomic int (a work counter or a state): a
 * {@link BasicQueueSubscription} that is also a {@link FusedSubscription}.
 */
public abstract class QueueSubscription<T> extends BasicQueueSubscription<T> implements FusedSubscription<T> {
}
