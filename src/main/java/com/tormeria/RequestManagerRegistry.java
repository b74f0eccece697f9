/*
 * Keeps one HostRequestManager per activity or fragment in a static map. forActivity and
 * forFragment return the cached manager, or build one with a freshly registered result launcher.
 * put ties each new entry to the host's lifecycle so that ON_DESTROY drops it, and the remove
 * methods drop an entry early.
 */
package com.tormeria;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * One HostRequestManager per activity or fragment, made on first request (which registers its
 * result launcher) and dropped when the host is destroyed.
 */
public final class RequestManagerRegistry {
    /**
     * Keyed by the host object; an entry lives from the first forActivity or forFragment call
     * until the host's ON_DESTROY or a remove call.
     */
    private static final Map<LifecycleOwner, HostRequestManager> managers = new HashMap<>();

    public static HostRequestManager forActivity(@NonNull ComponentActivity activity) {
        HostRequestManager manager = managers.get(activity);
        if (manager == null) {
            manager = new HostRequestManager(activity, PictureSelectHelper.registerResultLauncher(activity));
            put(activity, manager);
        }
        return manager;
    }

    public static HostRequestManager forFragment(@NonNull Fragment fragment) {
        HostRequestManager manager = managers.get(fragment);
        if (manager == null) {
            manager = new HostRequestManager(fragment, PictureSelectHelper.registerResultLauncher(fragment));
            put(fragment, manager);
        }
        return manager;
    }

    public static void removeForActivity(@NonNull ComponentActivity activity) {
        managers.remove(activity);
    }

    public static void removeForFragment(@NonNull Fragment fragment) {
        managers.remove(fragment);
    }

    private static void put(LifecycleOwner host, HostRequestManager manager) {
        managers.put(host, manager);
        // The observer unregisters itself before removing the entry, so it acts once; a request
        // for the same host after that builds and registers a new manager.
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    managers.remove(source);
                }
            }
        });
    }
}
