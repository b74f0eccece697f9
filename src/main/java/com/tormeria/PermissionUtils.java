/*
 * Wraps ContextCompat.checkSelfPermission as a boolean check: it returns true only when the result
 * is PERMISSION_GRANTED, and false for any other result.
 */
package com.tormeria;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    public static boolean hasPermission(final Context context, final String permission) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

}
