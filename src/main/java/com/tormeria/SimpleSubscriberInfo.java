package com.tormeria;

/**
 * An index entry: a subscriber class and its handlers by name, resolved to methods when the bus
 * asks for them.
 */
public class SimpleSubscriberInfo extends BaseSubscriberInfo {
    public final SubscriberMethodInfo[] methodInfos;

    public SimpleSubscriberInfo(Class subscriberClass, boolean shouldCheckSuperclass, SubscriberMethodInfo[] methodInfos) {
        super(subscriberClass, null, shouldCheckSuperclass);
        this.methodInfos = methodInfos;
    }

    @Override
    public synchronized SubscriberMethodInfo[] getSubscriberMethods() {
        SubscriberMethodInfo[] methods = new SubscriberMethodInfo[methodInfos.length];
        for (int i = 0; i < methodInfos.length; i++) {
            SubscriberMethodInfo info = methodInfos[i];
            methods[i] = info.method != null ? info
                    : createSubscriberMethod(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return methods;
    }
}
