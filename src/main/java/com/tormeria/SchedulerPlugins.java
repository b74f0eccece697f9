/*
 * Global, replaceable scheduler provider: setProvider swaps the default for every later
 * getProvider call.
 */
package com.tormeria;

public final class SchedulerPlugins {
    public static SchedulerProvider provider = new DefaultSchedulerProvider();

    public static SchedulerProvider getProvider() {
        return provider;
    }

    public static void setProvider(SchedulerProvider schedulerProvider) {
        provider = schedulerProvider;
    }
}
