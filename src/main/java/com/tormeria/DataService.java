package com.tormeria;

/**
 * The app's data service, as registered in {@link ServiceRegistry}.
 */
public interface DataService {
}
