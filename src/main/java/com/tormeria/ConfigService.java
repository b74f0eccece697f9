package com.tormeria;

/**
 * The app's config service, as registered in {@link ServiceRegistry}.
 */
public interface ConfigService {
}
