package com.tormeria;

/**
 * The provider {@link SchedulerPlugins} starts with: the schedulers of {@link SchedulerProvider}.
 */
public final class DefaultSchedulerProvider extends SchedulerProvider {
}
