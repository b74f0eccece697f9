/*
 * Describes one event handler in one of two forms. The name form, built from an index entry, fixes
 * priority at 0 and sticky at false. The Method form also carries the resolved Method with its own
 * priority and sticky flag.
 */
package com.tormeria;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One handler method: named, as an index writes it, or resolved to its {@link Method}.
 */
public class SubscriberMethodInfo {
    public final String methodName;
    /**
     * Null in the name form. Only the Method constructor sets it.
     */
    @Nullable
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
        this.methodName = methodName;
        this.method = null;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = 0;
        this.sticky = false;
    }

    /**
     * Uses POSTING as the thread mode, the same default the Subscribe annotation has.
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        this(methodName, eventType, ThreadMode.POSTING);
    }

    public SubscriberMethodInfo(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = method.getName();
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }
}
