/*
 * Joins queue operations and fusion negotiation into one type for fused subscriptions.
 */
package com.tormeria;

public interface FusedQueue<T> extends Queue2<T>, QueueFuseable<T> {
}
