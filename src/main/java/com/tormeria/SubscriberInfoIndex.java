package com.tormeria;

/**
 * Lists the handler methods of subscriber classes ahead of time, so the bus need not look for them.
 */
public interface SubscriberInfoIndex {
    SubscriberInfo2 getSubscriberInfo(Class<?> subscriberClass);
}
