/*
 * Keeps a subscriber class, an optional class for its parent's subscriber info and a
 * superclass-check flag, and turns a method name plus an event type into a SubscriberMethodInfo by
 * reflection. Being abstract, it leaves the rest of SubscriberInfo2 to subclasses.
 */
package com.tormeria;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSubscriberInfo implements SubscriberInfo2 {
    public final Class subscriberClass;
    public final Class<? extends SubscriberInfo2> superSubscriberInfoClass;
    public final boolean shouldCheckSuperclass;

    public BaseSubscriberInfo(Class subscriberClass, Class<? extends SubscriberInfo2> superSubscriberInfoClass, boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    @Override
    public Class getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public SubscriberInfo2 getSuperSubscriberInfo() {
        // With no parent info class there is no parent info, so null is returned instead of
        // creating an instance.
        if(superSubscriberInfoClass == null) {
            return null;
        }
        try {
            // A new instance is created through the no-argument constructor on every call; either
            // reflective failure is rethrown unchecked.
            return superSubscriberInfoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean shouldCheckSuperclass() {
        return shouldCheckSuperclass;
    }

    public SubscriberMethodInfo findSubscriberMethod(String methodName, Class<?> eventType){
        // Uses the defaults: POSTING thread mode, priority 0, not sticky.
        return createSubscriberMethod(methodName,eventType,ThreadMode.POSTING,0,false);
    }

    public SubscriberMethodInfo findSubscriberMethodWithMode(String methodName, Class<?> eventType, ThreadMode mode){
        return createSubscriberMethod(methodName,eventType,mode,0,false);
    }

    public SubscriberMethodInfo createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
                                         int priority, boolean sticky) {
        try {
            // getDeclaredMethod only sees methods declared on subscriberClass itself, not
            // inherited ones. The method must take exactly one parameter of eventType.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethodInfo(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            // A method that is absent, for example renamed or removed by code shrinking, fails at
            // once and keeps the original exception as the cause.
            throw new SubscriberLookupException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
