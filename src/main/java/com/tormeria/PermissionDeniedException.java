package com.tormeria;

/**
 * The error of a permission check that was refused; the message is the permission item's tip,
 * which the error handler shows to the user.
 */
public final class PermissionDeniedException extends RuntimeException {

    public PermissionDeniedException(String tip) {
        super(tip);
    }
}
