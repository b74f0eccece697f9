package com.tormeria;

/**
 * The app's statistics service, as registered in {@link ServiceRegistry}.
 */
public interface StatsService {
}
