package com.tormeria;

/**
 * The app's session service, as registered in {@link ServiceRegistry}.
 */
public interface SessionService {
}
