package com.tormeria;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle scopes, under the short name some screens use (see LifecycleProvider): i ends with
 * the owner's lifecycle, j at the given event.
 */
public final class o7 {

    public static LifecycleProvider i(LifecycleOwner owner) {
        return LifecycleProvider.from(owner);
    }

    public static LifecycleProvider j(LifecycleOwner owner, Lifecycle.Event event) {
        return LifecycleProvider.j(owner, event);
    }
}
