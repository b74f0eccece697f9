package com.tormeria;

import com.blankj.utilcode.constant.PermissionConstants;

/**
 * The Android permissions of a permission group name (CAMERA, LOCATION, MICROPHONE, PHONE,
 * STORAGE …).
 */
public final class PermissionMapper {

    public static String[] toPermissions(String name) {
        return PermissionConstants.getPermissions(name);
    }
}
