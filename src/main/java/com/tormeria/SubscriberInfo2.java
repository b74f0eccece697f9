package com.tormeria;

/**
 * The handler methods of one subscriber class, as an index lists them.
 */
public interface SubscriberInfo2 {
    Class getSubscriberClass();

    SubscriberMethodInfo[] getSubscriberMethods();

    SubscriberInfo2 getSuperSubscriberInfo();

    boolean shouldCheckSuperclass();
}
