/*
 * Returns a new, empty Android ResourcesLoader on each call.
 */
package com.tormeria;

import android.content.res.loader.ResourcesLoader;

public final class ResourcesLoaderFactory {

    public static ResourcesLoader createResourcesLoader() {
        return new ResourcesLoader();
    }
}
