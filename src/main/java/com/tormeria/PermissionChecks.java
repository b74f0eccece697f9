package com.tormeria;

/**
 * Checks permission groups by name, each with the defaults (settings dialog offered, not
 * required).
 */
public final class PermissionChecks {

    public static Single2<Boolean> check(PermissionRequester requester, String... names) {
        PermissionRequest[] requests = new PermissionRequest[names.length];
        for (int i = 0; i < names.length; i++) {
            requests[i] = new PermissionRequest(names[i], true);
        }
        return requester.checkPermissions(requests);
    }
}
